package com.fenvevo.merchant.reader.identitylib.managers;

import di.Provider;

import android.content.SharedPreferences;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import providers.InstanceProvider;

/**
 * Builds the same manager from two InstanceProvider handles rather than from a scope.
 */
public final class PaxStoneMigrationPreferencesManager_Factory implements Provider {

    private final InstanceProvider<SharedPreferences> sharedPreferencesProvider;

    private final InstanceProvider<IdentityModel> identityModelProvider;

    public PaxStoneMigrationPreferencesManager_Factory(InstanceProvider<SharedPreferences> sharedPreferencesProvider, InstanceProvider<IdentityModel> identityModelProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.identityModelProvider = identityModelProvider;
    }

    @Override
    public com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager get() {
      // Preferences are fetched before the identity model, matching the constructor's parameter
      // order. Each call yields a new manager.
      return newInstance(sharedPreferencesProvider.get(), identityModelProvider.get());
    }

    public static PaxStoneMigrationPreferencesManager_Factory create(
        InstanceProvider<SharedPreferences> sharedPreferencesProvider,
        InstanceProvider<IdentityModel> identityModelProvider) {
      return new PaxStoneMigrationPreferencesManager_Factory(sharedPreferencesProvider, identityModelProvider);
    }

    /**
     * Static path for callers that already hold both dependencies; no provider lookup happens.
     */
    public static PaxStoneMigrationPreferencesManager newInstance(
        SharedPreferences sharedPreferences, IdentityModel identityModel) {
      return new PaxStoneMigrationPreferencesManager(sharedPreferences, identityModel);
    }

  }
