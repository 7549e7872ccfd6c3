package com.fenvevo.identity.mfa;

import di.Provider;

import com.fenvevo.analyticskit.RemoteConfig;

import inject.ValueProvider;

public final class MfaRegistrationFeatureFlag_Factory implements Provider {
  private final ValueProvider<RemoteConfig> remoteConfigProvider;

  @Override
  public MfaRegistrationFeatureFlag get() {
    // RemoteConfig is fetched from its provider on every get(). Each call yields a new flag object
    // that wraps whatever the provider returns then.
    return newInstance(remoteConfigProvider.get());
  }

  public MfaRegistrationFeatureFlag_Factory(ValueProvider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MfaRegistrationFeatureFlag_Factory create(
      ValueProvider<RemoteConfig> remoteConfigProvider) {
    return new MfaRegistrationFeatureFlag_Factory(remoteConfigProvider);
  }

  public static MfaRegistrationFeatureFlag newInstance(RemoteConfig remoteConfig) {
    return new MfaRegistrationFeatureFlag(remoteConfig);
  }
}
