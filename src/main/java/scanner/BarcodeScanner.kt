package scanner

import android.app.Activity
import android.content.Intent

/**
 * Stand-in for the device barcode scanner: this build has no scanning engine, so a scan started
 * here ends at once as cancelled, and the caller's onActivityResult sees RESULT_CANCELED with no
 * "EANCode" extra.
 */
class BarcodeScanner(private val activity: Activity) {

    fun startScan(requestCode: Int) {
        activity.createPendingResult(requestCode, Intent(), 0).send(Activity.RESULT_CANCELED)
    }
}
