/*
 * Dagger factory for PythiaReaderHelper that holds providers for its two constructor arguments.
 * get resolves both providers on each call and hands the values to newInstance. The static create
 * and newInstance methods let component code build the factory, or the helper itself, without
 * going through an instance of this class.
 */
package com.fenvevo.merchant.reader.helpers;

import dagger.internal.Factory;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import javax.inject.Provider;

public final class PythiaReaderHelper_Factory implements Factory {
  private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  private final Provider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider;

  public PythiaReaderHelper_Factory(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      Provider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
    this.pythiaLabelsAndTagsHelperProvider = pythiaLabelsAndTagsHelperProvider;
  }

  @Override
  public PythiaReaderHelper get() {
    // Both providers are asked again on every get call, so whether the logger and the helper are
    // shared depends on how those providers are scoped, not on this factory.
    return newInstance(pythiaMonitoringLoggerProvider.get(), pythiaLabelsAndTagsHelperProvider.get());
  }

  public static PythiaReaderHelper_Factory create(
      Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      Provider<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    return new PythiaReaderHelper_Factory(pythiaMonitoringLoggerProvider, pythiaLabelsAndTagsHelperProvider);
  }

  /**
   * Takes dependencies that are already resolved, so no provider is consulted here.
   */
  public static PythiaReaderHelper newInstance(PythiaMonitoringLogger pythiaMonitoringLogger,
      PythiaLabelsAndTagsHelper pythiaLabelsAndTagsHelper) {
    return new PythiaReaderHelper(pythiaMonitoringLogger, pythiaLabelsAndTagsHelper);
  }
}
