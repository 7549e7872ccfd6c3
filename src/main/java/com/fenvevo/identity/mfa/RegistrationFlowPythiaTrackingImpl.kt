/*
 * Registration tracking implementation that holds the monitoring logger it reports to.
 */
package com.fenvevo.identity.mfa

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import javax.inject.Inject

class RegistrationFlowPythiaTrackingImpl @Inject constructor(
    private val pythiaMonitoringLogger: PythiaMonitoringLogger,
) : RegistrationFlowPythiaTracking
