/*
 * Supplies PaxStoneMigrationPreferencesManager instances for Dagger. get asks each stored provider
 * for a value, SharedPreferences and then IdentityModel, and passes both to newInstance, which
 * calls the two-argument constructor.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import dagger.internal.Factory;

import android.content.SharedPreferences;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

/**
 * Builds the same manager from two Provider handles rather than from a scope.
 */
public final class PaxStoneMigrationPreferencesManager_Factory implements Factory {

    private final Provider<SharedPreferences> sharedPreferencesProvider;

    private final Provider<IdentityModel> identityModelProvider;

    public PaxStoneMigrationPreferencesManager_Factory(Provider<SharedPreferences> sharedPreferencesProvider, Provider<IdentityModel> identityModelProvider) {
      this.sharedPreferencesProvider = sharedPreferencesProvider;
      this.identityModelProvider = identityModelProvider;
    }

    @Override
    public com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager get() {
      // The providers are queried on each get, so every call builds a new manager. Any sharing of
      // the preferences or the model comes only from how those two providers are scoped.
      return newInstance(sharedPreferencesProvider.get(), identityModelProvider.get());
    }

    public static PaxStoneMigrationPreferencesManager_Factory create(
        Provider<SharedPreferences> sharedPreferencesProvider,
        Provider<IdentityModel> identityModelProvider) {
      return new PaxStoneMigrationPreferencesManager_Factory(sharedPreferencesProvider, identityModelProvider);
    }

    /**
     * Static route that skips the providers and takes ready values in the constructor's order,
     * preferences first and then the model.
     */
    public static PaxStoneMigrationPreferencesManager newInstance(
        SharedPreferences sharedPreferences, IdentityModel identityModel) {
      return new PaxStoneMigrationPreferencesManager(sharedPreferences, identityModel);
    }

  }
