package com.fenvevo.merchant.reader.helpers;

import Y5.c_2;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import o6.a_2;

/**
 * Builds PythiaReaderHelper from the two suppliers given at construction. Nothing is cached, so
 * every get() yields a new helper.
 */
public final class PythiaReaderHelper_Factory implements c_2 {
  private final a_2<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

  private final a_2<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider;

  public PythiaReaderHelper_Factory(
      a_2<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      a_2<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
    this.pythiaLabelsAndTagsHelperProvider = pythiaLabelsAndTagsHelperProvider;
  }

  @Override
  public PythiaReaderHelper get() {
    // Both dependencies are fetched anew on each call, the logger before the labels helper.
    return newInstance(pythiaMonitoringLoggerProvider.get(), pythiaLabelsAndTagsHelperProvider.get());
  }

  public static PythiaReaderHelper_Factory create(
      a_2<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider,
      a_2<PythiaLabelsAndTagsHelper> pythiaLabelsAndTagsHelperProvider) {
    return new PythiaReaderHelper_Factory(pythiaMonitoringLoggerProvider, pythiaLabelsAndTagsHelperProvider);
  }

  /**
   * Builds from values already in hand and ignores the stored suppliers. Callers pass them in
   * constructor order.
   */
  public static PythiaReaderHelper newInstance(PythiaMonitoringLogger pythiaMonitoringLogger,
      PythiaLabelsAndTagsHelper pythiaLabelsAndTagsHelper) {
    return new PythiaReaderHelper(pythiaMonitoringLogger, pythiaLabelsAndTagsHelper);
  }
}
