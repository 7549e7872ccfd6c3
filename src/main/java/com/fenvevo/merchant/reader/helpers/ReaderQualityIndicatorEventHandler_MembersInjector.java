package com.fenvevo.merchant.reader.helpers;

import T5.a_2;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

/**
 * Field injection for a handler that is already constructed. The factory calls the same static
 * methods, so both paths set identical fields.
 */
public final class ReaderQualityIndicatorEventHandler_MembersInjector implements a_2<ReaderQualityIndicatorEventHandler> {
  private final o6.a_2<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final o6.a_2<CardReaderHelper> mCardReaderHelperProvider;

  private final o6.a_2<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider;

  public ReaderQualityIndicatorEventHandler_MembersInjector(
      o6.a_2<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      o6.a_2<CardReaderHelper> mCardReaderHelperProvider,
      o6.a_2<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mPythiaMonitoringLoggerProvider = mPythiaMonitoringLoggerProvider;
  }

  public static a_2<ReaderQualityIndicatorEventHandler> create(
      o6.a_2<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      o6.a_2<CardReaderHelper> mCardReaderHelperProvider,
      o6.a_2<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    return new ReaderQualityIndicatorEventHandler_MembersInjector(mReaderPreferencesManagerProvider, mCardReaderHelperProvider, mPythiaMonitoringLoggerProvider);
  }

  @Override
  public void injectMembers(ReaderQualityIndicatorEventHandler instance) {
    // Each call fetches fresh values from all three suppliers and overwrites any fields already
    // set.
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    injectMPythiaMonitoringLogger(instance, mPythiaMonitoringLoggerProvider.get());
  }

  /**
   * These direct field writes need the target fields to stay visible to this package. Values are
   * stored as passed, null included.
   */
  public static void injectMReaderPreferencesManager(ReaderQualityIndicatorEventHandler instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  public static void injectMCardReaderHelper(ReaderQualityIndicatorEventHandler instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }

  public static void injectMPythiaMonitoringLogger(ReaderQualityIndicatorEventHandler instance,
      PythiaMonitoringLogger mPythiaMonitoringLogger) {
    instance.mPythiaMonitoringLogger = mPythiaMonitoringLogger;
  }
}
