package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import javax.inject.Inject
import logging.Logger

/**
 * Monitoring logger of the stand-alone reader module: with no monitoring service behind it, each
 * event becomes a log line.
 */
class PythiaMonitoringLoggerStub @Inject constructor() : PythiaMonitoringLogger {
    override fun logEvent(event: PythiaLogEvent) {
        val line = "${event.name}: ${event.message} ${event.tags}"
        if (event.type == LogType.ERROR) Logger.error(line) else Logger.info(line)
    }
}
