/*
 * Dagger members injector that fills six dependency fields of a ReceiptPresenter from six
 * providers kept since construction. Each injectMembers call asks every provider once and hands
 * the value to a matching static setter. create is a static wrapper around the constructor. The
 * setters assign the presenter's fields directly, so those fields must be at least
 * package-visible, and each call overwrites any earlier value.
 */
package com.fenvevo.merchant.reader.presenter;

import dagger.MembersInjector;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.autoreceipt.AutoReceiptFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Provider;

import analytics.Analytics;

public final class ReceiptPresenter_MembersInjector implements MembersInjector<ReceiptPresenter> {
  /**
   * The injector stores providers rather than values, so each injectMembers call asks them again.
   * A provider can therefore supply a different object to each presenter.
   */
  private final Provider<AffiliateModel> mAffiliateModelProvider;

  private final Provider<IdentityModel> mIdentityModelProvider;

  private final Provider<CrashTracker> mCrashTrackerProvider;

  private final Provider<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider;

  private final Provider<Analytics> mAnalyticsProvider;

  /**
   * This field is a Provider<ConfigProvider>, yet it has the same name as the presenter field that
   * injectMConfigProvider sets.
   */
  private final Provider<ConfigProvider> mConfigProvider;

  /**
   * All six parameter types differ, so passing two arguments in the wrong order does not compile.
   */
  public ReceiptPresenter_MembersInjector(Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<IdentityModel> mIdentityModelProvider, Provider<CrashTracker> mCrashTrackerProvider,
      Provider<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider,
      Provider<Analytics> mAnalyticsProvider, Provider<ConfigProvider> mConfigProvider) {
    this.mAffiliateModelProvider = mAffiliateModelProvider;
    this.mIdentityModelProvider = mIdentityModelProvider;
    this.mCrashTrackerProvider = mCrashTrackerProvider;
    this.mAutoReceiptFeatureFlagProvider = mAutoReceiptFeatureFlagProvider;
    this.mAnalyticsProvider = mAnalyticsProvider;
    this.mConfigProvider = mConfigProvider;
  }

  /**
   * Fields are set in this fixed order. If a provider throws, the fields before it are already set
   * and the ones after it stay untouched.
   */
  @Override
  public void injectMembers(ReceiptPresenter instance) {
    injectMAffiliateModel(instance, mAffiliateModelProvider.get());
    injectMIdentityModel(instance, mIdentityModelProvider.get());
    injectMCrashTracker(instance, mCrashTrackerProvider.get());
    injectMAutoReceiptFeatureFlag(instance, mAutoReceiptFeatureFlagProvider.get());
    injectMAnalytics(instance, mAnalyticsProvider.get());
    injectMConfigProvider(instance, mConfigProvider.get());
  }

  /**
   * Works the same as calling the constructor, but returns the MembersInjector interface type.
   */
  public static MembersInjector<ReceiptPresenter> create(
      Provider<AffiliateModel> mAffiliateModelProvider,
      Provider<IdentityModel> mIdentityModelProvider,
      Provider<CrashTracker> mCrashTrackerProvider,
      Provider<AutoReceiptFeatureFlag> mAutoReceiptFeatureFlagProvider,
      Provider<Analytics> mAnalyticsProvider, Provider<ConfigProvider> mConfigProvider) {
      return new ReceiptPresenter_MembersInjector(mAffiliateModelProvider, mIdentityModelProvider, mCrashTrackerProvider, mAutoReceiptFeatureFlagProvider, mAnalyticsProvider, mConfigProvider);
  }

  /**
   * The setters are listed alphabetically, which is not the order injectMembers calls them.
   */
  public static void injectMAffiliateModel(ReceiptPresenter instance, AffiliateModel mAffiliateModel) {
    instance.mAffiliateModel = mAffiliateModel;
  }

  public static void injectMAnalytics(ReceiptPresenter instance, Analytics mAnalytics) {
    instance.mAnalytics = mAnalytics;
  }

  public static void injectMAutoReceiptFeatureFlag(ReceiptPresenter instance,
      AutoReceiptFeatureFlag mAutoReceiptFeatureFlag) {
    instance.mAutoReceiptFeatureFlag = mAutoReceiptFeatureFlag;
  }

  /**
   * This setter takes the ConfigProvider value itself, not the Provider that this injector's
   * mConfigProvider field holds.
   */
  public static void injectMConfigProvider(ReceiptPresenter instance, ConfigProvider mConfigProvider) {
    instance.mConfigProvider = mConfigProvider;
  }

  public static void injectMCrashTracker(ReceiptPresenter instance, CrashTracker mCrashTracker) {
    instance.mCrashTracker = mCrashTracker;
  }

  public static void injectMIdentityModel(ReceiptPresenter instance, IdentityModel mIdentityModel) {
    instance.mIdentityModel = mIdentityModel;
  }
}
