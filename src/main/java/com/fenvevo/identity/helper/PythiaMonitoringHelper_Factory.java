/*
 * Builds PythiaMonitoringHelper objects from two injected providers, a monitoring logger and a
 * labels-and-tags helper. create wraps the providers in a new factory. Each get then asks both
 * providers for a value and passes them to newInstance, which calls the constructor.
 */
package com.fenvevo.identity.helper;

import dagger.internal.Factory;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import javax.inject.Provider;

public final class PythiaMonitoringHelper_Factory implements Factory {
  private final Provider<PythiaMonitoringLogger> pythiaLoggerProvider;

  private final Provider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider;

  @Override
  public PythiaMonitoringHelper get() {
    // The logger provider is read before the labels provider, and a new helper is built per call;
    // nothing here caches the result.
    return newInstance(pythiaLoggerProvider.get(), pythiaLabelsAndTagsHelperProvider.get());
  }

  public PythiaMonitoringHelper_Factory(
      Provider<PythiaMonitoringLogger> pythiaLoggerProvider,
      Provider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    this.pythiaLoggerProvider = pythiaLoggerProvider;
    this.pythiaLabelsAndTagsHelperProvider = pythiaLabelsAndTagsHelperProvider;
  }

  public static PythiaMonitoringHelper_Factory create(
      Provider<PythiaMonitoringLogger> pythiaLoggerProvider,
      Provider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    return new PythiaMonitoringHelper_Factory(pythiaLoggerProvider, pythiaLabelsAndTagsHelperProvider);
  }

  public static PythiaMonitoringHelper newInstance(PythiaMonitoringLogger pythiaLogger,
      PythiaLabelsAndTagsHelper pythiaLabelsAndTagsHelper) {
    return new PythiaMonitoringHelper(pythiaLogger, pythiaLabelsAndTagsHelper);
  }
}
