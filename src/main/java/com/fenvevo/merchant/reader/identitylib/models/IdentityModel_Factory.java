package com.fenvevo.merchant.reader.identitylib.models;

import di.Provider;

import com.fenvevo.identity.auth.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import providers.InstanceProvider;

public final class IdentityModel_Factory implements Provider {

    private final InstanceProvider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider;

    private final InstanceProvider<AuthManager> mAuthManagerProvider;

    private final InstanceProvider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider;

    public IdentityModel_Factory(InstanceProvider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider, InstanceProvider<AuthManager> mAuthManagerProvider, InstanceProvider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider) {
      this.mIdentityAuthLoginFeatureFlagProvider = mIdentityAuthLoginFeatureFlagProvider;
      this.mAuthManagerProvider = mAuthManagerProvider;
      this.mIdentityPreferencesManagerProvider = mIdentityPreferencesManagerProvider;
    }

    /**
     * IdentityModel has a no-argument constructor and gets its three dependencies by field
     * assignment afterwards. The instance is complete only once all three inject calls below have
     * run.
     */
    @Override
    public com.fenvevo.merchant.reader.identitylib.models.IdentityModel get() {
      IdentityModel instance = newInstance();
      IdentityModel_MembersInjector.injectMIdentityAuthLoginFeatureFlag(instance, mIdentityAuthLoginFeatureFlagProvider.get());
      IdentityModel_MembersInjector.injectMAuthManager(instance, mAuthManagerProvider.get());
      IdentityModel_MembersInjector.injectMIdentityPreferencesManager(instance, mIdentityPreferencesManagerProvider.get());
      return instance;
    }

    public static IdentityModel_Factory create(
        InstanceProvider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider,
        InstanceProvider<AuthManager> mAuthManagerProvider,
        InstanceProvider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider) {
      return new IdentityModel_Factory(mIdentityAuthLoginFeatureFlagProvider, mAuthManagerProvider, mIdentityPreferencesManagerProvider);
    }

    /**
     * Returns a bare IdentityModel with none of its dependency fields set. Callers who use it
     * directly must set the feature flag, auth manager and preferences manager themselves.
     */
    public static IdentityModel newInstance() {
      return new IdentityModel();
    }

  }
