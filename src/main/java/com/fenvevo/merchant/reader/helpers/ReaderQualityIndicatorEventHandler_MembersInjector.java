/*
 * Dagger members injector that assigns three fields of a ReaderQualityIndicatorEventHandler that
 * already exists. injectMembers resolves one value from each stored provider and passes it to the
 * matching static setter. The setters are public and static, so
 * ReaderQualityIndicatorEventHandler_Factory can call them on a newly constructed instance without
 * creating an injector.
 */
package com.fenvevo.merchant.reader.helpers;

import dagger.MembersInjector;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

public final class ReaderQualityIndicatorEventHandler_MembersInjector implements MembersInjector<ReaderQualityIndicatorEventHandler> {
  private final javax.inject.Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final javax.inject.Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final javax.inject.Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider;

  public ReaderQualityIndicatorEventHandler_MembersInjector(
      javax.inject.Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      javax.inject.Provider<CardReaderHelper> mCardReaderHelperProvider,
      javax.inject.Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mPythiaMonitoringLoggerProvider = mPythiaMonitoringLoggerProvider;
  }

  public static MembersInjector<ReaderQualityIndicatorEventHandler> create(
      javax.inject.Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      javax.inject.Provider<CardReaderHelper> mCardReaderHelperProvider,
      javax.inject.Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider) {
    return new ReaderQualityIndicatorEventHandler_MembersInjector(mReaderPreferencesManagerProvider, mCardReaderHelperProvider, mPythiaMonitoringLoggerProvider);
  }

  @Override
  public void injectMembers(ReaderQualityIndicatorEventHandler instance) {
    // Calling injectMembers twice on the same instance overwrites all three fields with whatever
    // the providers return the second time.
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    injectMPythiaMonitoringLogger(instance, mPythiaMonitoringLoggerProvider.get());
  }

  /**
   * Writes the field directly, so mReaderPreferencesManager must be visible to this package; the
   * same holds for the two setters below.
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
