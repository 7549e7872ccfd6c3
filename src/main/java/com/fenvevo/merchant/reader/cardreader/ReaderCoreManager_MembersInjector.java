/*
 * Dagger members injector that fills eleven dependency fields of an already constructed
 * ReaderCoreManager by direct assignment. The instance holds one provider per field. injectMembers
 * resolves each provider and passes the value to the matching static inject method, which writes
 * it into the manager's field. The static inject methods can also be called on their own to set a
 * single field, and nothing here creates a manager.
 */
package com.fenvevo.merchant.reader.cardreader;

import dagger.MembersInjector;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.permission.PermissionUtils;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import javax.inject.Provider;
import analytics.AnalyticsTracker;

public final class ReaderCoreManager_MembersInjector
  implements MembersInjector<ReaderCoreManager> {
  private final Provider<AffiliateModel> mAffiliateModelProvider;
  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;
  private final Provider<BluetoothHelper> mBluetoothHelperProvider;
  private final Provider<CardReaderHelper> mCardReaderHelperProvider;
  /**
   * Unlike the other fields it has no Provider suffix, yet it is a Provider of ConfigProvider and
   * feeds injectMConfigProvider.
   */
  private final Provider<ConfigProvider> mConfigProvider;
  private final Provider<CrashTracker> mCrashTrackerProvider;
  private final Provider<PermissionUtils> mPermissionUtilsProvider;
  private final Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider;
  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;
  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;
  private final Provider<RemoteConfig> mRemoteConfigProvider;

  /**
   * This constructor, create and injectMembers all follow one sequence, starting with the reader
   * configuration model and ending with the config provider. The fields are declared
   * alphabetically instead, so a new dependency must be placed by this sequence in the parameter
   * lists, not by field order.
   */
  public ReaderCoreManager_MembersInjector(final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider, final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider, final Provider<BluetoothHelper> mBluetoothHelperProvider, final Provider<AnalyticsTracker> mAnalyticsTrackerProvider, final Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider, final Provider<CardReaderHelper> mCardReaderHelperProvider, final Provider<AffiliateModel> mAffiliateModelProvider, final Provider<CrashTracker> mCrashTrackerProvider, final Provider<PermissionUtils> mPermissionUtilsProvider, final Provider<RemoteConfig> mRemoteConfigProvider, final Provider<ConfigProvider> mConfigProvider) {
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mPythiaMonitoringLoggerProvider = mPythiaMonitoringLoggerProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mAffiliateModelProvider = mAffiliateModelProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mPermissionUtilsProvider = mPermissionUtilsProvider;
    this.mRemoteConfigProvider = mRemoteConfigProvider;
    this.mConfigProvider = mConfigProvider;
  }

  /**
   * Returns the injector typed as MembersInjector<ReaderCoreManager>, so through this reference
   * callers reach only injectMembers and not the static inject methods.
   */
  public static MembersInjector<ReaderCoreManager> create(final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider, final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider, final Provider<BluetoothHelper> mBluetoothHelperProvider, final Provider<AnalyticsTracker> mAnalyticsTrackerProvider, final Provider<PythiaMonitoringLogger> mPythiaMonitoringLoggerProvider, final Provider<CardReaderHelper> mCardReaderHelperProvider, final Provider<AffiliateModel> mAffiliateModelProvider, final Provider<CrashTracker> mCrashTrackerProvider, final Provider<PermissionUtils> mPermissionUtilsProvider, final Provider<RemoteConfig> mRemoteConfigProvider, final Provider<ConfigProvider> mConfigProvider) {
    return new ReaderCoreManager_MembersInjector(mReaderConfigurationModelProvider, mReaderPreferencesManagerProvider, mBluetoothHelperProvider, mAnalyticsTrackerProvider, mPythiaMonitoringLoggerProvider, mCardReaderHelperProvider, mAffiliateModelProvider, mCrashTrackerProvider, mPermissionUtilsProvider, mRemoteConfigProvider, mConfigProvider);
  }

  /**
   * Each static inject method writes one field directly, with no null check, so it relies on the
   * manager's fields being reachable from this package; a null argument simply sets the field to
   * null.
   */
  public static void injectMAffiliateModel(ReaderCoreManager manager, AffiliateModel mAffiliateModel) {
    manager.mAffiliateModel = mAffiliateModel;
  }

  public static void injectMAnalyticsTracker(ReaderCoreManager manager, AnalyticsTracker mAnalyticsTracker) {
    manager.mAnalyticsTracker = mAnalyticsTracker;
  }

  public static void injectMBluetoothHelper(ReaderCoreManager manager, BluetoothHelper mBluetoothHelper) {
    manager.mBluetoothHelper = mBluetoothHelper;
  }

  public static void injectMCardReaderHelper(ReaderCoreManager manager, CardReaderHelper mCardReaderHelper) {
    manager.mCardReaderHelper = mCardReaderHelper;
  }

  public static void injectMConfigProvider(ReaderCoreManager manager, ConfigProvider mConfigProvider) {
    manager.mConfigProvider = mConfigProvider;
  }

  public static void injectMCrashTracker(ReaderCoreManager manager, CrashTracker mCrashTracker) {
    manager.mCrashTracker = mCrashTracker;
  }

  public static void injectMPermissionUtils(ReaderCoreManager manager, PermissionUtils mPermissionUtils) {
    manager.mPermissionUtils = mPermissionUtils;
  }

  public static void injectMPythiaMonitoringLogger(ReaderCoreManager manager, PythiaMonitoringLogger mPythiaMonitoringLogger) {
    manager.mPythiaMonitoringLogger = mPythiaMonitoringLogger;
  }

  public static void injectMReaderConfigurationModel(ReaderCoreManager manager, ReaderConfigurationModel mReaderConfigurationModel) {
    manager.mReaderConfigurationModel = mReaderConfigurationModel;
  }

  public static void injectMReaderPreferencesManager(ReaderCoreManager manager, ReaderPreferencesManager mReaderPreferencesManager) {
    manager.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  public static void injectMRemoteConfig(ReaderCoreManager manager, RemoteConfig mRemoteConfig) {
    manager.mRemoteConfig = mRemoteConfig;
  }

  /**
   * Calls get() on each of the eleven providers during this call, so every dependency is resolved
   * at injection time rather than when the injector is created; a provider that throws stops the
   * sequence and leaves the later fields in the manager unassigned by this call.
   */
  public void injectMembers(ReaderCoreManager manager) {
    // Fields are set one by one in this fixed order; calling injectMembers again on the same
    // manager overwrites all eleven fields with newly resolved values.
    injectMReaderConfigurationModel(manager, this.mReaderConfigurationModelProvider.get());
    injectMReaderPreferencesManager(manager, this.mReaderPreferencesManagerProvider.get());
    injectMBluetoothHelper(manager, this.mBluetoothHelperProvider.get());
    injectMAnalyticsTracker(manager, this.mAnalyticsTrackerProvider.get());
    injectMPythiaMonitoringLogger(manager, this.mPythiaMonitoringLoggerProvider.get());
    injectMCardReaderHelper(manager, this.mCardReaderHelperProvider.get());
    injectMAffiliateModel(manager, this.mAffiliateModelProvider.get());
    injectMCrashTracker(manager, this.mCrashTrackerProvider.get());
    injectMPermissionUtils(manager, this.mPermissionUtilsProvider.get());
    injectMRemoteConfig(manager, this.mRemoteConfigProvider.get());
    // The config provider is assigned last, so until this line returns the manager's
    // mConfigProvider still holds whatever value it had before injection.
    injectMConfigProvider(manager, this.mConfigProvider.get());
  }
}
