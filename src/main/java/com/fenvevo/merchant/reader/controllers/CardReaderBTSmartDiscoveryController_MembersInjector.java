/*
 * Sets the six injected fields of a CardReaderBTSmartDiscoveryController from Dagger providers.
 * The constructor only stores the providers, and nothing is resolved until injectMembers() runs.
 * That method calls get() once on each provider and hands the result to the matching static
 * setter. The setters write the fields directly, so any single field can also be set without the
 * providers.
 */
package com.fenvevo.merchant.reader.controllers;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.BluetoothHelper;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;
import analytics.AnalyticsTracker;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardReaderBTSmartDiscoveryController_MembersInjector implements MembersInjector<CardReaderBTSmartDiscoveryController> {
  // The providers are kept rather than their values, so each injection asks them again. Whether
  // that returns a shared object or a new one depends on the provider's binding.
  private final Provider<BluetoothHelper> mBluetoothHelperProvider;

  private final Provider<ReaderCoreManager> mReaderCoreManagerProvider;

  private final Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider;

  private final Provider<AnalyticsTracker> mAnalyticsTrackerProvider;

  private final Provider<AffiliateModel> mAffiliateModelProvider;

  private final Provider<CardReaderHelper> mCardReaderHelperProvider;

  // Only stores the providers. No get() is called here, so building the injector creates none of
  // the dependencies.
  public CardReaderBTSmartDiscoveryController_MembersInjector(
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    this.mBluetoothHelperProvider = mBluetoothHelperProvider;
    this.mReaderCoreManagerProvider = mReaderCoreManagerProvider;
    this.mReaderPreferencesManagerProvider = mReaderPreferencesManagerProvider;
    this.mAnalyticsTrackerProvider = mAnalyticsTrackerProvider;
    this.mAffiliateModelProvider = mAffiliateModelProvider;
    this.mCardReaderHelperProvider = mCardReaderHelperProvider;
  }

  // Static entry point that only wraps the constructor and returns the injector as a
  // MembersInjector.
  public static MembersInjector<CardReaderBTSmartDiscoveryController> create(
      Provider<BluetoothHelper> mBluetoothHelperProvider,
      Provider<ReaderCoreManager> mReaderCoreManagerProvider,
      Provider<ReaderPreferencesManager> mReaderPreferencesManagerProvider,
      Provider<AnalyticsTracker> mAnalyticsTrackerProvider,
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<CardReaderHelper> mCardReaderHelperProvider) {
    return new CardReaderBTSmartDiscoveryController_MembersInjector(mBluetoothHelperProvider, mReaderCoreManagerProvider, mReaderPreferencesManagerProvider, mAnalyticsTrackerProvider, mAffiliateModelProvider, mCardReaderHelperProvider);
  }

  // Expects an instance that is already constructed. Calling it again replaces every field with
  // whatever the providers return next.
  @Override
  public void injectMembers(CardReaderBTSmartDiscoveryController instance) {
    // Fields are set in this fixed order, with one get() per provider per call. If a provider
    // throws, the fields after it are left unset on the instance.
    injectMBluetoothHelper(instance, mBluetoothHelperProvider.get());
    injectMReaderCoreManager(instance, mReaderCoreManagerProvider.get());
    injectMReaderPreferencesManager(instance, mReaderPreferencesManagerProvider.get());
    injectMAnalyticsTracker(instance, mAnalyticsTrackerProvider.get());
    injectMAffiliateModel(instance, mAffiliateModelProvider.get());
    injectMCardReaderHelper(instance, mCardReaderHelperProvider.get());
  }

  // Assigns the field directly with no null check, so a null argument leaves the field null.
  public static void injectMBluetoothHelper(CardReaderBTSmartDiscoveryController instance,
      BluetoothHelper mBluetoothHelper) {
    instance.mBluetoothHelper = mBluetoothHelper;
  }

  public static void injectMReaderCoreManager(CardReaderBTSmartDiscoveryController instance,
      ReaderCoreManager mReaderCoreManager) {
    instance.mReaderCoreManager = mReaderCoreManager;
  }

  public static void injectMReaderPreferencesManager(CardReaderBTSmartDiscoveryController instance,
      ReaderPreferencesManager mReaderPreferencesManager) {
    instance.mReaderPreferencesManager = mReaderPreferencesManager;
  }

  public static void injectMAnalyticsTracker(CardReaderBTSmartDiscoveryController instance,
      AnalyticsTracker mAnalyticsTracker) {
    instance.mAnalyticsTracker = mAnalyticsTracker;
  }

  public static void injectMAffiliateModel(CardReaderBTSmartDiscoveryController instance,
      AffiliateModel mAffiliateModel) {
    instance.mAffiliateModel = mAffiliateModel;
  }

  public static void injectMCardReaderHelper(CardReaderBTSmartDiscoveryController instance,
      CardReaderHelper mCardReaderHelper) {
    instance.mCardReaderHelper = mCardReaderHelper;
  }
}
