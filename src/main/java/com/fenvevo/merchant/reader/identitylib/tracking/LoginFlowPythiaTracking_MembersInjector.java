package com.fenvevo.merchant.reader.identitylib.tracking;

import injectors.MembersInjector;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import providers.InstanceProvider;

/**
 * Sets the logger on an existing LoginFlowPythiaTracking. Each injectMembers call fetches from the
 * provider again and replaces the previous value.
 */
public final class LoginFlowPythiaTracking_MembersInjector implements MembersInjector<LoginFlowPythiaTracking> {

    private final InstanceProvider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

    public static MembersInjector<LoginFlowPythiaTracking> create(
        InstanceProvider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
      return new LoginFlowPythiaTracking_MembersInjector(pythiaMonitoringLoggerProvider);
    }

    public LoginFlowPythiaTracking_MembersInjector(
        InstanceProvider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
      this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
    }

    @Override
    public void injectMembers(LoginFlowPythiaTracking loginFlowPythiaTracking) {
    	injectPythiaMonitoringLogger(loginFlowPythiaTracking, pythiaMonitoringLoggerProvider.get());
    }

	/**
	 * Plain field write with no null check. LoginFlowPythiaTracking_Factory.get() uses the same
	 * setter.
	 */
	public static void injectPythiaMonitoringLogger(LoginFlowPythiaTracking instance, PythiaMonitoringLogger pythiaMonitoringLogger) {
      instance.pythiaMonitoringLogger = pythiaMonitoringLogger;
  }

  }
