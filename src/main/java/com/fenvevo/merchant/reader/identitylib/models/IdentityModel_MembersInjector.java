/*
 * Writes three dependencies into an existing IdentityModel by assigning its fields directly. An
 * instance built by create or by the constructor keeps three providers, and on injectMembers it
 * reads one value from each and hands it to the matching static setter. The static setters can
 * also be called on their own, as IdentityModel_Factory does right after constructing a model.
 */
package com.fenvevo.merchant.reader.identitylib.models;

import dagger.MembersInjector;

import com.fenvevo.identity.auth.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import javax.inject.Provider;

public final class IdentityModel_MembersInjector implements MembersInjector<com.fenvevo.merchant.reader.identitylib.models.IdentityModel> {

    private final Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider;

    private final Provider<AuthManager> mAuthManagerProvider;

    private final Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider;

    public static MembersInjector<IdentityModel> create(
        Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider,
        Provider<AuthManager> mAuthManagerProvider,
        Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider) {
      return new IdentityModel_MembersInjector(mIdentityAuthLoginFeatureFlagProvider, mAuthManagerProvider, mIdentityPreferencesManagerProvider);
    }

    public IdentityModel_MembersInjector(
        Provider<IdentityAuthLoginFeatureFlag> mIdentityAuthLoginFeatureFlagProvider,
        Provider<AuthManager> mAuthManagerProvider,
        Provider<IdentityPreferencesManager> mIdentityPreferencesManagerProvider) {
      this.mIdentityAuthLoginFeatureFlagProvider = mIdentityAuthLoginFeatureFlagProvider;
      this.mAuthManagerProvider = mAuthManagerProvider;
      this.mIdentityPreferencesManagerProvider = mIdentityPreferencesManagerProvider;
    }

    @Override
    public void injectMembers(IdentityModel identityModel) {
    	// The order is feature flag, AuthManager, then preferences manager, matching the factory's
    	// order. Each provider is queried once per injectMembers call, so calling it again on the
    	// same model replaces all three fields with whatever the providers return then.
    	injectMIdentityAuthLoginFeatureFlag(identityModel, mIdentityAuthLoginFeatureFlagProvider.get());
    	injectMAuthManager(identityModel, mAuthManagerProvider.get());
    	injectMIdentityPreferencesManager(identityModel, mIdentityPreferencesManagerProvider.get());
    }

	/**
	 * Assigns the field with no check, so passing null leaves the model without an AuthManager.
	 * The direct field write compiles because this class sits in the same package as
	 * IdentityModel.
	 */
	public static void injectMAuthManager(IdentityModel instance, AuthManager mAuthManager) {
      instance.mAuthManager = mAuthManager;
  }

	public static void injectMIdentityAuthLoginFeatureFlag(IdentityModel instance, IdentityAuthLoginFeatureFlag mIdentityAuthLoginFeatureFlag) {
      instance.mIdentityAuthLoginFeatureFlag = mIdentityAuthLoginFeatureFlag;
  }

	public static void injectMIdentityPreferencesManager(IdentityModel instance, IdentityPreferencesManager mIdentityPreferencesManager) {
      instance.mIdentityPreferencesManager = mIdentityPreferencesManager;
  }

  }
