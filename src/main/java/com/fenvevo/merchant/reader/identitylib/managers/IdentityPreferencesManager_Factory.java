/*
 * Supplies IdentityPreferencesManager instances. Each get pulls SharedPreferences from the stored
 * provider and hands them to the constructor through newInstance, and create is the static entry
 * point that wraps a provider in a new factory.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import javax.inject.Provider;

public final class IdentityPreferencesManager_Factory implements Factory {

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public IdentityPreferencesManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
    }

    @Override
    public com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager get() {
      return newInstance(sharedPreferencesProvider.get());
    }

    public static IdentityPreferencesManager_Factory create(
        Provider<SharedPreferences> sharedPreferencesProvider) {
      return new IdentityPreferencesManager_Factory(sharedPreferencesProvider);
    }

    /**
     * Builds a manager directly from SharedPreferences the caller already holds, with no provider
     * involved.
     */
    public static IdentityPreferencesManager newInstance(SharedPreferences sharedPreferences) {
      return new IdentityPreferencesManager(sharedPreferences);
    }

  }
