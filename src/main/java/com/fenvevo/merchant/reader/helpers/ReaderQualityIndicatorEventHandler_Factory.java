/*
 * Dagger factory for ReaderQualityIndicatorEventHandler, which is built with a no-argument
 * constructor and then filled in by field injection. get creates the bare instance, then calls the
 * static setters of ReaderQualityIndicatorEventHandler_MembersInjector to assign the preferences
 * manager, the card reader helper and the monitoring logger, each taken fresh from its provider.
 */
package com.fenvevo.merchant.reader.helpers;

import dagger.internal.Factory;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class ReaderQualityIndicatorEventHandler_Factory implements Factory {
  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider;

  public ReaderQualityIndicatorEventHandler_Factory(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mPythiaMonitoringLoggerProvider = mPythiaMonitoringLoggerProvider;
  }

  @Override
  public ReaderQualityIndicatorEventHandler get() {
    // This factory has not yet set the three injected fields while the constructor runs, so
    // constructor code cannot rely on them.
    ReaderQualityIndicatorEventHandler instance = newInstance();
    // The setters run in a fixed order (preferences manager, card reader helper, logger), and each
    // provider is asked once per get call.
    ReaderQualityIndicatorEventHandler_MembersInjector.injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    ReaderQualityIndicatorEventHandler_MembersInjector.injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    ReaderQualityIndicatorEventHandler_MembersInjector.injectMPythiaMonitoringLogger(instance, mPythiaMonitoringLoggerProvider.get());
    return instance;
  }

  public static ReaderQualityIndicatorEventHandler_Factory create(
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    return new ReaderQualityIndicatorEventHandler_Factory(mReaderPreferencesManagerProvider, mCardReaderHelperProvider, mPythiaMonitoringLoggerProvider);
  }

  /**
   * Returns an instance with no fields injected, so a caller that uses this method directly must
   * inject the members itself.
   */
  public static ReaderQualityIndicatorEventHandler newInstance() {
    return new ReaderQualityIndicatorEventHandler();
  }
}
