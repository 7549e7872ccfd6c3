/*
 * Supplies IdentityModel instances by field injection rather than constructor arguments. get
 * builds a model with the no-argument constructor, then writes the feature flag, the AuthManager
 * and the IdentityPreferencesManager into it through the static setters of
 * IdentityModel_MembersInjector. Each value is taken fresh from its provider. The three providers
 * are fixed when the factory is constructed, and create is the static way to build the factory
 * from them.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import dagger.internal.Factory;

import com.fenvevo.identity.auth.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import javax.inject.Provider;

public final class IdentityModel_Factory implements Factory {

    private final Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider;

    private final Provider<AuthManager> mAuthManagerProvider;

    private final Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider;

    public IdentityModel_Factory(Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider, Provider<AuthManager> mAuthManagerProvider, Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider) {
      this.mIdentityAuthLoginFeatureFlagProvider = mIdentityAuthLoginFeatureFlagProvider;
      this.mAuthManagerProvider = mAuthManagerProvider;
      this.mIdentityPreferencesManagerProvider = mIdentityPreferencesManagerProvider;
    }

    @Override
    public com.fenvevo.merchant.reader.identitylib.models.IdentityModel get() {
      // The model exists with all three fields unset until the three lines below run, so the
      // IdentityModel constructor cannot rely on any of them.
      IdentityModel instance = newInstance();
      IdentityModel_MembersInjector.injectMIdentityAuthLoginFeatureFlag(instance, mIdentityAuthLoginFeatureFlagProvider.get());
      IdentityModel_MembersInjector.injectMAuthManager(instance, mAuthManagerProvider.get());
      IdentityModel_MembersInjector.injectMIdentityPreferencesManager(instance, mIdentityPreferencesManagerProvider.get());
      return instance;
    }

    public static IdentityModel_Factory create(
        Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider,
        Provider<AuthManager> mAuthManagerProvider,
        Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider) {
      return new IdentityModel_Factory(mIdentityAuthLoginFeatureFlagProvider, mAuthManagerProvider, mIdentityPreferencesManagerProvider);
    }

    /**
     * Returns a bare model. Callers that use it directly must fill the three fields themselves,
     * for example through the members injector.
     */
    public static IdentityModel newInstance() {
      return new IdentityModel();
    }

  }
