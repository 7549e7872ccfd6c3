package app.compat2

import app.compat.BaseSdkProvider
import random.RandomProvider
import util.random.ThreadLocalRandomProvider

open class SdkAwareProvider : BaseSdkProvider() {
  private object SdkVersion {
    /**
     * Read reflectively and only once. Any failure, a non-Int value or a non-positive value yields
     * null.
     */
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
    // An unknown SDK level counts as new enough.
    return current == null || current >= version
  }
  override fun createReporter(): RandomProvider {
    return if (isSdkAtLeast(34)) {
      ThreadLocalRandomProvider()
    } else {
      super.createReporter()
    }
  }
}
