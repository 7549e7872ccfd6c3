/*
 * Chooses the platform random source by reading Build.VERSION.SDK_INT through reflection once, in
 * a lazily created object. On UPSIDE_DOWN_CAKE or later it returns ThreadLocalRandom wrapped as a
 * Kotlin Random. It does the same when the SDK value can't be read or isn't positive. Otherwise it
 * defers to the superclass.
 */
package app.compat2

import android.os.Build
import app.compat.SuppressionHelperCompat
import java.util.concurrent.ThreadLocalRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom

open class SdkAwareProvider : SuppressionHelperCompat() {
  private object SdkVersion {
    val sdkInt: Int? = try {
      val clazz = Class.forName("android.os.Build\$VERSION")
      clazz.getField("SDK_INT")
          .get(null)
    } catch (e: Throwable) {
      null
    }.let { it as? Int }
        .let { value -> if (value != null && value > 0) value else null }
  }
  private fun isSdkAtLeast(version: Int): Boolean {
    val current = SdkVersion.sdkInt
    // An unknown SDK (null) counts as new enough, so the ThreadLocalRandom path is taken.
    return current == null || current >= version
  }
  override fun defaultPlatformRandom(): Random {
    return if (isSdkAtLeast(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
      ThreadLocalRandom.current().asKotlinRandom()
    } else {
      super.defaultPlatformRandom()
    }
  }
}
