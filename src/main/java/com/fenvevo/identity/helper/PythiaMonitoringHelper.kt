/*
 * Turns each token refresh outcome into one login_flow monitoring event and hands it to the
 * logger.
 */
package com.fenvevo.identity.helper

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import javax.inject.Inject

/**
 * Sends identity results to the monitoring logger, a failure with the tags of its exception.
 */
class PythiaMonitoringHelper @Inject constructor(
    private val pythiaLogger: PythiaMonitoringLogger,
    private val pythiaLabelsAndTagsHelper: PythiaLabelsAndTagsHelper,
) : MonitoringHelper {

    override fun logTokenRefreshResult(isSuccess: Boolean, exception: Exception?) {
        // Success sends an INFO event with no tags and ignores any exception. Failure sends an
        // ERROR event whose tags come from the exception, passed on even when null. For example,
        // isSuccess=false with exception e gives ERROR, "token refresh failed" and
        // createErrorTags(e).
        pythiaLogger.logEvent(
            PythiaLogEvent(
                type = if (isSuccess) LogType.INFO else LogType.ERROR,
                name = "login_flow",
                message = if (isSuccess) "login_flow token refresh succeeded" else "login_flow token refresh failed",
                tags = if (isSuccess) emptyMap() else pythiaLabelsAndTagsHelper.createErrorTags(exception),
            )
        )
    }
}
