package com.fenvevo.identity.mfa;

import di.Provider;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import inject.ValueProvider;

/**
 * Supplies RegistrationFlowPythiaTrackingImpl. The logger is resolved only in get(), never in the
 * constructor or create().
 */
public final class RegistrationFlowPythiaTrackingImpl_Factory implements Provider {
  private final ValueProvider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  @Override
  public RegistrationFlowPythiaTrackingImpl get() {
    return newInstance(pythiaMonitoringLoggerProvider.get());
  }

  public RegistrationFlowPythiaTrackingImpl_Factory(
      ValueProvider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
  }

  public static RegistrationFlowPythiaTrackingImpl_Factory create(
      ValueProvider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    return new RegistrationFlowPythiaTrackingImpl_Factory(pythiaMonitoringLoggerProvider);
  }

  /**
   * Skips the provider when the caller already holds a logger, and always returns a new tracker.
   */
  public static RegistrationFlowPythiaTrackingImpl newInstance(
      PythiaMonitoringLogger pythiaMonitoringLogger) {
    return new RegistrationFlowPythiaTrackingImpl(pythiaMonitoringLogger);
  }
}
