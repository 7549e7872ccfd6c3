/*
 * Decides whether the app runs on an emulator by matching Build fields against known emulator
 * manufacturer, model, hardware, product, board and fingerprint values. The first match returns
 * true.
 */
package app.support2

import android.os.Build
import java.util.Locale

class EmulatorDetector() {
    fun isEmulator(): Boolean {
        // Some checks lower-case with Locale.ROOT and others are case-sensitive. The last clause
        // needs both BRAND and DEVICE to start with "generic", because && binds tighter than ||.
        return Build.MANUFACTURER.contains("Genymotion")
                || Build.MODEL.contains("google_sdk")
                || Build.MODEL.contains("sdk_gphone_x86")
                || Build.MODEL.lowercase(Locale.ROOT).contains("droid4x")
                || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for x86")
                || Build.HARDWARE == "goldfish"
                || Build.HARDWARE == "vbox86"
                || Build.HARDWARE.lowercase(Locale.ROOT).contains("nox")
                || Build.FINGERPRINT.startsWith("generic")
                || Build.PRODUCT == "sdk"
                || Build.PRODUCT == "google_sdk"
                || Build.PRODUCT == "sdk_x86"
                || Build.PRODUCT == "sdk_gphone_x86"
                || Build.PRODUCT == "vbox86p"
                || Build.PRODUCT.lowercase(Locale.ROOT).contains("nox")
                || Build.BOARD.lowercase(Locale.ROOT).contains("nox")
                || Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")
    }
}
