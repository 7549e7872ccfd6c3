/*
 * Assigns a PythiaMonitoringLogger to the field of an existing LoginFlowPythiaTracking.
 * injectMembers reads the logger from the stored provider and delegates to the static setter,
 * which the factory also calls directly after construction.
 */
package com.fenvevo.merchant.reader.identitylib.tracking;

import dagger.MembersInjector;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import javax.inject.Provider;

public final class LoginFlowPythiaTracking_MembersInjector implements MembersInjector<LoginFlowPythiaTracking> {

    private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

    public static MembersInjector<LoginFlowPythiaTracking> create(
        Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
      return new LoginFlowPythiaTracking_MembersInjector(pythiaMonitoringLoggerProvider);
    }

    public LoginFlowPythiaTracking_MembersInjector(
        Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
      this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
    }

    @Override
    public void injectMembers(LoginFlowPythiaTracking loginFlowPythiaTracking) {
    	injectPythiaMonitoringLogger(loginFlowPythiaTracking, pythiaMonitoringLoggerProvider.get());
    }

	/**
	 * A plain field write with no check. Calling it again replaces the logger, and the write
	 * compiles because this class shares the tracking class's package.
	 */
	public static void injectPythiaMonitoringLogger(LoginFlowPythiaTracking instance, PythiaMonitoringLogger pythiaMonitoringLogger) {
      instance.pythiaMonitoringLogger = pythiaMonitoringLogger;
  }

  }
