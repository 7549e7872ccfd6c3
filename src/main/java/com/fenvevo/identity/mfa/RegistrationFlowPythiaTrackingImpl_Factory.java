/*
 * Produces RegistrationFlowPythiaTrackingImpl objects, each built around a PythiaMonitoringLogger
 * drawn from an injected provider when get runs.
 */
package com.fenvevo.identity.mfa;

import dagger.internal.Factory;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import javax.inject.Provider;

public final class RegistrationFlowPythiaTrackingImpl_Factory implements Factory {
  private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  @Override
  public RegistrationFlowPythiaTrackingImpl get() {
    // A new tracking object is built on every call; whether they share one logger depends only on
    // what the provider returns.
    return newInstance(pythiaMonitoringLoggerProvider.get());
  }

  public RegistrationFlowPythiaTrackingImpl_Factory(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
  }

  public static RegistrationFlowPythiaTrackingImpl_Factory create(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
    return new RegistrationFlowPythiaTrackingImpl_Factory(pythiaMonitoringLoggerProvider);
  }

  /**
   * Static entry point that takes the logger directly; get uses it, and callers without a provider
   * can use it too.
   */
  public static RegistrationFlowPythiaTrackingImpl newInstance(
      PythiaMonitoringLogger pythiaMonitoringLogger) {
    return new RegistrationFlowPythiaTrackingImpl(pythiaMonitoringLogger);
  }
}
