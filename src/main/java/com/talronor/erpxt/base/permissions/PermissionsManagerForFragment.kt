/*
 * Handles permission requests for a Fragment, registering a multiple-permissions launcher once
 * when an instance is built through create. The fragment is held only through a WeakReference, and
 * launcher stays null if the fragment is already gone at that point. When results arrive,
 * notifyResults passes them to both callbacks and then calls reset, so the next request starts
 * with no pending state.
 */
package com.talronor.erpxt.base.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import java.lang.ref.WeakReference

class PermissionsManagerForFragment private constructor(private val fragmentRef: WeakReference<Fragment>) {
    companion object FragmentPermissionsFactory {
        fun create(fragment: Fragment): PermissionsManagerForFragment {
            return PermissionsManagerForFragment(WeakReference(fragment))
        }
    }

    // a launcher only if a fragment exists at the moment of its construction
    private val launcher: ActivityResultLauncher<Array<String>>?

    private var pendingTag: String? = null
    private var booleanCallback: (Boolean) -> Unit  = {}
    private var mapCallback: (Map<Permission, Boolean>) -> Unit = {}
    private val pendingPermissions: MutableList<Permission> = mutableListOf()

    init {
        // register launcher for requesting permissions
        val fragment = fragmentRef.get()

        launcher = fragment?.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { grantResults  ->
            notifyResults(grantResults)
        }
    }

    private fun reset() {
        pendingPermissions.clear()
        pendingTag = null
        booleanCallback = {}
        mapCallback = {}
    }
    /**
     * On an empty result map, all returns true, so booleanCallback receives true even though
     * nothing was granted.
     */
    private fun notifyResults(grantResults: Map<String, Boolean> ) {
        booleanCallback(grantResults.all { it.value })
        mapCallback(grantResults.mapKeys { Permission.fromName(it.key) })
        reset()
    }
}
