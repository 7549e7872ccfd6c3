package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.helper.MonitoringHelper
import javax.inject.Inject
import logging.Logger

/**
 * Monitoring helper of the stand-alone reader module: results go to the log.
 */
class StubMonitoringHelper @Inject constructor() : MonitoringHelper {
    override fun logTokenRefreshResult(isSuccess: Boolean, exception: Exception?) {
        Logger.info("Token refresh result: success=$isSuccess ${exception ?: ""}")
    }
}
