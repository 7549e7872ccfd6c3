package com.fenvevo.merchant.reader.identitylib.tracking;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import javax.inject.Inject;

/**
 * Reports the steps of the login flow to monitoring.
 */
public class LoginFlowPythiaTracking {

    @Inject
    public PythiaMonitoringLogger pythiaMonitoringLogger;

    @Inject
    public LoginFlowPythiaTracking() {
    }
}
