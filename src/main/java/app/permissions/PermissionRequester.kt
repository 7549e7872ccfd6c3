package app.permissions

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import java.util.concurrent.atomic.AtomicInteger

/**
 * Asks for one runtime permission on behalf of a fragment at any point of its life: a permission
 * already held answers at once, else the system asks the user through the activity's result
 * registry and the answer comes back once.
 */
class PermissionRequester(private val fragment: Fragment) {

    /**
     * shouldShowRationale: refused, but the system may still ask again (no "never ask again").
     */
    data class Result(val granted: Boolean, val shouldShowRationale: Boolean)

    fun request(permission: String) = Request(permission)

    inner class Request(private val permission: String) {
        fun onResult(callback: (Result) -> Unit) {
            val activity = fragment.requireActivity()
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback(Result(granted = true, shouldShowRationale = false))
                return
            }
            var launcher: ActivityResultLauncher<String>? = null
            launcher = activity.activityResultRegistry.register(
                "permission#${next.incrementAndGet()}", ActivityResultContracts.RequestPermission()
            ) { granted ->
                launcher?.unregister()
                val rationale = !granted && fragment.isAdded && fragment.shouldShowRequestPermissionRationale(permission)
                callback(Result(granted, rationale))
            }
            launcher.launch(permission)
        }
    }

    private companion object {
        val next = AtomicInteger()
    }
}
