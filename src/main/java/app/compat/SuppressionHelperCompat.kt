/*
 * Records a suppressed exception with the platform Throwable.addSuppressed when the runtime
 * reports KitKat or newer, and otherwise falls back to the SuppressionHelper base implementation.
 */
package app.compat

import android.os.Build
import app.exception2.SuppressionHelper

open class SuppressionHelperCompat : SuppressionHelper() {
    /**
     * An SDK_INT that cannot be read or is not positive counts as new enough, so the platform call
     * is used.
     */
    private fun isSdkAtLeast(version: Int) = BuildVersion.sdkInt?.let { it >= version } ?: true

    override fun addSuppressed(cause: Throwable, exception: Throwable)
    {
        if (isSdkAtLeast(Build.VERSION_CODES.KITKAT))
            cause.addSuppressed(exception)
        else
            super.addSuppressed(cause, exception)
    }

    private object BuildVersion {
        @JvmField
        val sdkInt: Int? = runCatching {
            // Read through reflection, so a missing Build class gives null instead of an
            // exception.
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
