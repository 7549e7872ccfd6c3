package com.fenvevo.merchant.reader.identitylib.managers;

import di.Provider;

import android.content.SharedPreferences;

import providers.InstanceProvider;

/**
 * Each get() takes SharedPreferences from the provider and wraps it in a new
 * IdentityPreferencesManager. Whether managers share one preferences store depends only on what
 * that provider returns.
 */
public final class IdentityPreferencesManager_Factory implements Provider {

    private final InstanceProvider<SharedPreferences> sharedPreferencesProvider;

    public IdentityPreferencesManager_Factory(InstanceProvider<SharedPreferences> sharedPreferencesProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager get() {
      return newInstance(sharedPreferencesProvider.get());
    }

    public static IdentityPreferencesManager_Factory create(
        InstanceProvider<SharedPreferences> sharedPreferencesProvider) {
      return new IdentityPreferencesManager_Factory(sharedPreferencesProvider);
    }

    public static IdentityPreferencesManager newInstance(SharedPreferences sharedPreferences) {
      return new IdentityPreferencesManager(sharedPreferences);
    }

  }
