/*
 * Fills the eleven injected fields of a CardReaderSetupController from Dagger providers, including
 * the USB and Bluetooth smart discovery controllers it depends on. The constructor and create()
 * only keep the providers. injectMembers() resolves each provider with one get() in a fixed order
 * and hands the value to a static setter that assigns the field directly. With
 * AirUsbDiscoveryController_Factory as the binding, each resolution builds a new controller whose
 * constructor looks up the attached USB device at that moment.
 */
package com.fenvevo.merchant.reader.controllers;

import dagger.MembersInjector;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.location.LocationManager;
import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.ReaderConfigurationModel;

import javax.inject.Provider;
import analytics.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardReaderSetupController_MembersInjector implements MembersInjector<CardReaderSetupController> {
  // The providers are stored rather than their values, so nothing is built until injection, and
  // each injection resolves them again.
  private final Provider<BluetoothHelper> mBluetoothHelperProvider;

  private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;

  private final Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<ReaderQualityIndicatorEventHandler> mQualityEventHandlerProvider;

  private final Provider<LocationManager> mLocationManagerProvider;

  // Resolving this provider may build an AirUsbDiscoveryController, whose constructor reads the
  // context from ReaderModuleCoreState. That state must therefore be ready before injection.
  private final Provider<AirUsbDiscoveryController> mAirUsbDiscoveryControllerProvider;

  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<CrashTracker> mCrashTrackerProvider;

  private final Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider;

  // The arguments arrive in the same order as create()'s and are stored unchanged; no provider is
  // called here.
  public CardReaderSetupController_MembersInjector(
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<ReaderQualityIndicatorEventHandler> mQualityEventHandlerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<AirUsbDiscoveryController> mAirUsbDiscoveryControllerProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider) {
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
    this.mReaderCoreManagerProvider = mReaderCoreManagerProvider;
    this.mReaderConfigurationModelProvider = mReaderConfigurationModelProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mQualityEventHandlerProvider = mQualityEventHandlerProvider;
    this.mLocationManagerProvider = mLocationManagerProvider;
    this.mAirUsbDiscoveryControllerProvider = mAirUsbDiscoveryControllerProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mCardReaderBTSmartDiscoveryControllerProvider = mCardReaderBTSmartDiscoveryControllerProvider;
  }

  // Static entry point that only wraps the constructor, returning a new injector on each call.
  public static MembersInjector<CardReaderSetupController> create(
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<ReaderConfigurationModel> mReaderConfigurationModelProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<ReaderQualityIndicatorEventHandler> mQualityEventHandlerProvider,
      Provider<LocationManager> mLocationManagerProvider,
      Provider<AirUsbDiscoveryController> mAirUsbDiscoveryControllerProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<CardReaderBTSmartDiscoveryController> mCardReaderBTSmartDiscoveryControllerProvider) {
    return new CardReaderSetupController_MembersInjector(mBluetoothHelperProvider, mReaderCoreManagerProvider, mReaderConfigurationModelProvider, mCardReaderHelperProvider, mReaderPreferencesManagerProvider, mQualityEventHandlerProvider, mLocationManagerProvider, mAirUsbDiscoveryControllerProvider, mAnalyticsTrackerProvider, mCrashTrackerProvider, mCardReaderBTSmartDiscoveryControllerProvider);
  }

  // The instance must already be constructed. A second call overwrites every field with fresh
  // results from the providers.
  @Override
  public void injectMembers(CardReaderSetupController instance) {
    // Fields are set in this order. An exception from any get() stops injection and leaves the
    // later fields unset, including both discovery controllers.
    injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
    injectMReaderCoreManager(instance, mReaderCoreManagerProvider.get());
    injectMReaderConfigurationModel(instance, mReaderConfigurationModelProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMQualityEventHandler(instance, mQualityEventHandlerProvider.get());
    injectMLocationManager(instance, mLocationManagerProvider.get());
    // The controller comes from its provider on each injection, so with a non-singleton binding
    // the setup controller holds its own instance, separate from any built earlier.
    injectMAirUsbDiscoveryController(instance, mAirUsbDiscoveryControllerProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMCrashTracker(instance, mCrashTrackerProvider.get());
    injectMCardReaderBTSmartDiscoveryController(instance, mCardReaderBTSmartDiscoveryControllerProvider.get());
  }

  // The setters assign directly with no checks, so a null is stored as given, and any field can be
  // set without the providers.
  public static void injectMBluetoothHelper(CardReaderSetupController instance,
      BluetoothHelper mBluetoothHelper) {
    instance.mBluetoothHelper = mBluetoothHelper;
  }

  public static void injectMReaderCoreManager(CardReaderSetupController instance,
      ReaderCoreManager mReaderCoreManager) {
    instance.mReaderCoreManager = mReaderCoreManager;
  }

  public static void injectMReaderConfigurationModel(CardReaderSetupController instance,
      ReaderConfigurationModel mReaderConfigurationModel) {
    instance.mReaderConfigurationModel = mReaderConfigurationModel;
  }

  public static void injectMCardReaderHelper(CardReaderSetupController instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }

  public static void injectMReaderPreferencesManager(CardReaderSetupController instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  public static void injectMQualityEventHandler(CardReaderSetupController instance,
      ReaderQualityIndicatorEventHandler mQualityEventHandler) {
    instance.mQualityEventHandler = mQualityEventHandler;
  }

  public static void injectMLocationManager(CardReaderSetupController instance,
      LocationManager mLocationManager) {
    instance.mLocationManager = mLocationManager;
  }

  // Replaces the USB discovery controller held by the setup controller; any earlier controller is
  // not touched further here.
  public static void injectMAirUsbDiscoveryController(CardReaderSetupController instance,
      AirUsbDiscoveryController mAirUsbDiscoveryController) {
    instance.mAirUsbDiscoveryController = mAirUsbDiscoveryController;
  }

  public static void injectMAnalyticsTracker(CardReaderSetupController instance,
      AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  public static void injectMCrashTracker(CardReaderSetupController instance,
      CrashTracker mCrashTracker) {
    instance.mCrashTracker = mCrashTracker;
  }

  // Last in the injection order, so it is set only if all ten earlier providers succeeded.
  public static void injectMCardReaderBTSmartDiscoveryController(
      CardReaderSetupController instance,
      CardReaderBTSmartDiscoveryController mCardReaderBTSmartDiscoveryController) {
    instance.mCardReaderBTSmartDiscoveryController = mCardReaderBTSmartDiscoveryController;
  }
}
