/*
 * Contract for handing one monitoring event to a logger.
 */
package com.fenvevo.base.analytics.monitoring

interface PythiaMonitoringLogger {
    fun logEvent(event: PythiaLogEvent)
}
