/*
 * Builds string label maps for monitoring: error tags taken from a throwable, and labels for a
 * mobile login step metric. Each call returns a new HashMap, and missing inputs become the literal
 * "n/a" or the default locale's country.
 */
package com.fenvevo.base.analytics.monitoring

import java.util.Locale
import javax.inject.Inject

open class PythiaLabelsAndTagsHelper @Inject constructor() {

    fun createErrorTags(errorDomain: Throwable? = null): Map<String, String> =
            HashMap<String, String>().also {
                // javaClass.toString() gives "class " followed by the fully qualified name; a null
                // throwable, or a null cause on the next line, falls back to "n/a".
                it["error_domain"] = errorDomain?.javaClass?.toString() ?: "n/a"
                it["error_reason"] = errorDomain?.cause?.toString() ?: "n/a"
            }

    fun createMobileLoginStepMetricLabels(
            isAutoLogin: Boolean,
            step: String,
            country: String?,
            isSuccess: Boolean,
            isNewAuthLogin: Boolean
    ): Map<String, String> =
            HashMap<String, String>().also {
                it["login_version"] = if (isNewAuthLogin) "app_auth" else "cube"
                it["failed_step"] = step
                it["auto_login"] = if (isAutoLogin) "true" else "false"
                // Without an explicit country, the device's default locale supplies it.
                it["country_code"] = country ?: Locale.getDefault().country
                it["success"] = if (isSuccess) "true" else "false"
            }
}
