package com.talronor.erpxt.base.permissions

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.support2.logDebug

/**
 * Manages permission requests for [Activity] instances.
 *
 * The callback can be a boolean (true if all permissions are granted)
 * or a map of permissions to booleans (true if the permission is granted).
 */

class PermissionsManagerForActivity: DefaultLifecycleObserver {

    companion object ActivityCompanion

    private lateinit var registry: ActivityResultRegistry
    private lateinit var launcher: ActivityResultLauncher<Array<String>>
    private val pendingPermissions: MutableList<Permission> = mutableListOf()
    private var pendingTag: String? = null
    private var booleanCallback: (Boolean) -> Unit  = {}
    private var mapCallback: (Map<Permission, Boolean>) -> Unit = {}

    private fun reset() {
        pendingPermissions.clear()
        pendingTag = null
        booleanCallback = {}
        mapCallback = { }
    }

    private fun log(contentToLog: String){
        logDebug("PermissionsManagerForActivity::$contentToLog")
    }

    private fun sendResultAndCleanUp(grantResults: Map<String, @JvmSuppressWildcards Boolean>) {
        log("sendResultAndCleanUp - entire func")
        // Gets true only if every entry is granted, so an empty result map also gives true.
        booleanCallback(grantResults.all { it.value })
        // fromName throws on unknown names. READ_EXTERNAL_STORAGE and the other storage names all
        // map to StoragePermission, so mapKeys keeps only the last of those results.
        mapCallback(grantResults.mapKeys { Permission.fromName(it.key) })
        // Runs after both callbacks, so a later result with no new request reaches only the no-op
        // callbacks.
        reset()
    }

    /**
     * registry is taken from the owner when it has not been assigned yet.
     */
    override fun onCreate(owner: LifecycleOwner) {
        // register launcher for requesting permissions
        if (!::registry.isInitialized) {
            registry = (owner as ActivityResultRegistryOwner).activityResultRegistry
        }
        launcher = registry.register(
            "PermissionsManagerForActivity",
            owner,
            ActivityResultContracts.RequestMultiplePermissions(),
        ) { grantResults ->
            log("sendPositiveResult - onCreate")
            sendResultAndCleanUp(grantResults)
        }

    }
}
