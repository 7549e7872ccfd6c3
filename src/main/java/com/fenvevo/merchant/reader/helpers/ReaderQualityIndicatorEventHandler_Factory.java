package com.fenvevo.merchant.reader.helpers;

import Y5.c_2;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import o6.a_2;

/**
 * Builds the handler with its no-argument constructor, then fills three fields. The constructor
 * itself receives no dependencies.
 */
public final class ReaderQualityIndicatorEventHandler_Factory implements c_2 {
  private final a_2<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final a_2<CardReaderHelper> mCardReaderHelperProvider;

  private final a_2<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider;

  public ReaderQualityIndicatorEventHandler_Factory(
      a_2<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      a_2<CardReaderHelper> mCardReaderHelperProvider,
      a_2<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mPythiaMonitoringLoggerProvider = mPythiaMonitoringLoggerProvider;
  }

  @Override
  public ReaderQualityIndicatorEventHandler get() {
    // The handler's fields stay unset until the three inject calls below run, so nothing may use
    // it before get() returns.
    ReaderQualityIndicatorEventHandler instance = newInstance();
    ReaderQualityIndicatorEventHandler_MembersInjector.injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    ReaderQualityIndicatorEventHandler_MembersInjector.injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    ReaderQualityIndicatorEventHandler_MembersInjector.injectMPythiaMonitoringLogger(instance, mPythiaMonitoringLoggerProvider.get());
    return instance;
  }

  public static ReaderQualityIndicatorEventHandler_Factory create(
      a_2<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      a_2<CardReaderHelper> mCardReaderHelperProvider,
      a_2<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    return new ReaderQualityIndicatorEventHandler_Factory(mReaderPreferencesManagerProvider, mCardReaderHelperProvider, mPythiaMonitoringLoggerProvider);
  }

  /**
   * Returns a handler with no fields injected; they must be set before use.
   */
  public static ReaderQualityIndicatorEventHandler newInstance() {
    return new ReaderQualityIndicatorEventHandler();
  }
}
