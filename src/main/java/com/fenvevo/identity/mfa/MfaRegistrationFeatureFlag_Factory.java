/*
 * Produces MfaRegistrationFeatureFlag objects wired to a RemoteConfig from an injected provider.
 * Each get fetches the config from the provider at that moment, so if the provider returns a
 * different config later, later flags are built on that one.
 */
package com.fenvevo.identity.mfa;

import dagger.internal.Factory;

import com.fenvevo.analyticskit.RemoteConfig;

import javax.inject.Provider;

public final class MfaRegistrationFeatureFlag_Factory implements Factory {
  private final Provider<RemoteConfig> remoteConfigProvider;

  @Override
  public MfaRegistrationFeatureFlag get() {
    return newInstance(remoteConfigProvider.get());
  }

  public MfaRegistrationFeatureFlag_Factory(Provider<RemoteConfig> remoteConfigProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
  }

  public static MfaRegistrationFeatureFlag_Factory create(
      Provider<RemoteConfig> remoteConfigProvider) {
    return new MfaRegistrationFeatureFlag_Factory(remoteConfigProvider);
  }

  public static MfaRegistrationFeatureFlag newInstance(RemoteConfig remoteConfig) {
    return new MfaRegistrationFeatureFlag(remoteConfig);
  }
}
