package com.fenvevo.merchant.reader.identitylib.tracking;

import di.Provider;

import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import providers.InstanceProvider;

import analytics.AnalyticsTracker;

/**
 * Each get() builds a new RegisterSerialNumberTracking from the current analytics tracker and
 * preferences manager. Nothing is cached, so instances share state only through what the providers
 * return.
 */
public final class RegisterSerialNumberTracking_Factory implements Provider {

    private final InstanceProvider<AnalyticsTracker> analyticsTrackerProvider;

    private final InstanceProvider<IdentityPreferencesManager> identityPreferencesManagerProvider;

    public RegisterSerialNumberTracking_Factory(InstanceProvider<AnalyticsTracker> analyticsTrackerProvider, InstanceProvider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    }

    @Override
    public com.fenvevo.merchant.reader.identitylib.tracking.RegisterSerialNumberTracking get() {
      // The tracker is fetched before the preferences manager, matching the constructor's argument
      // order.
      return newInstance(analyticsTrackerProvider.get(), identityPreferencesManagerProvider.get());
    }

    public static RegisterSerialNumberTracking_Factory create(
        InstanceProvider<AnalyticsTracker> analyticsTrackerProvider,
        InstanceProvider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
      return new RegisterSerialNumberTracking_Factory(analyticsTrackerProvider, identityPreferencesManagerProvider);
    }

    public static RegisterSerialNumberTracking newInstance(AnalyticsTracker analyticsTracker,
        IdentityPreferencesManager identityPreferencesManager) {
      return new RegisterSerialNumberTracking(analyticsTracker, identityPreferencesManager);
    }

  }
