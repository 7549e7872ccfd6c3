package com.fenvevo.identity.helper;

import di.Provider;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import inject.ValueProvider;

/**
 * Builds a PythiaMonitoringHelper from two providers. Unlike the AuthErrorHelper factory, create()
 * returns a new factory on every call.
 */
public final class PythiaMonitoringHelper_Factory implements Provider {
  private final ValueProvider<PythiaMonitoringLogger> pythiaLoggerProvider;

  private final ValueProvider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider;

  @Override
  public PythiaMonitoringHelper get() {
    // Both providers are asked again on every get(), the logger first, because Java evaluates
    // arguments left to right.
    return newInstance(pythiaLoggerProvider.get(), pythiaLabelsAndTagsHelperProvider.get());
  }

  public PythiaMonitoringHelper_Factory(
      ValueProvider<PythiaMonitoringLogger> pythiaLoggerProvider,
      ValueProvider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    this.pythiaLoggerProvider = pythiaLoggerProvider;
    this.pythiaLabelsAndTagsHelperProvider = pythiaLabelsAndTagsHelperProvider;
  }

  public static PythiaMonitoringHelper_Factory create(
      ValueProvider<PythiaMonitoringLogger> pythiaLoggerProvider,
      ValueProvider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    return new PythiaMonitoringHelper_Factory(pythiaLoggerProvider, pythiaLabelsAndTagsHelperProvider);
  }

  /**
   * Takes values that are already resolved. Their order must match the PythiaMonitoringHelper
   * constructor.
   */
  public static PythiaMonitoringHelper newInstance(PythiaMonitoringLogger pythiaLogger,
      PythiaLabelsAndTagsHelper pythiaLabelsAndTagsHelper) {
    return new PythiaMonitoringHelper(pythiaLogger, pythiaLabelsAndTagsHelper);
  }
}
