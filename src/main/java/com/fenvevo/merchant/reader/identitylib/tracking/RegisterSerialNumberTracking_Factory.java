/*
 * Supplies RegisterSerialNumberTracking instances for Dagger. Each get takes an AnalyticsTracker
 * and an IdentityPreferencesManager from the stored providers and passes both, in that order, to
 * the constructor through newInstance. create wraps the two providers in a new factory.
 */
package com.fenvevo.merchant.reader.identitylib.tracking;

import dagger.internal.Factory;

import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import javax.inject.Provider;

import analytics.AnalyticsTracker;

public final class RegisterSerialNumberTracking_Factory implements Factory {

    private final Provider<AnalyticsTracker> analyticsTrackerProvider;

    private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

    public RegisterSerialNumberTracking_Factory(Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
      this.analyticsTrackerProvider = analyticsTrackerProvider;
      this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
    }

    @Override
    public com.fenvevo.merchant.reader.identitylib.tracking.RegisterSerialNumberTracking get() {
      // A new tracking object is built on each call. Whether it shares its tracker or preferences
      // manager with other objects depends only on how the two providers are scoped.
      return newInstance(analyticsTrackerProvider.get(), identityPreferencesManagerProvider.get());
    }

    public static RegisterSerialNumberTracking_Factory create(
        Provider<AnalyticsTracker> analyticsTrackerProvider,
        Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
      return new RegisterSerialNumberTracking_Factory(analyticsTrackerProvider, identityPreferencesManagerProvider);
    }

    /**
     * Lets callers that already hold both values build the object without providers, passing the
     * tracker first and the preferences manager second.
     */
    public static RegisterSerialNumberTracking newInstance(AnalyticsTracker analyticsTracker,
        IdentityPreferencesManager identityPreferencesManager) {
      return new RegisterSerialNumberTracking(analyticsTracker, identityPreferencesManager);
    }

  }
