/*
 * Dagger factory for IdentityAuthLoginFeatureFlag that holds providers for its three constructor
 * arguments. get resolves them on each call and passes them through newInstance, which create and
 * component code can also reach statically.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import dagger.internal.Factory;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import javax.inject.Provider;

public final class IdentityAuthLoginFeatureFlag_Factory implements Factory {
  private final Provider<ConfigProvider> configProvider;

  private final Provider<RemoteConfig> remoteConfigProvider;

  private final Provider<IdentityPreferencesManager> identityPreferencesManagerProvider;

  public IdentityAuthLoginFeatureFlag_Factory(Provider<ConfigProvider> configProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
  }

  @Override
  public IdentityAuthLoginFeatureFlag get() {
    // Providers are resolved in constructor order (config, remote config, then preferences
    // manager), and a new flag object is returned every time.
    return newInstance(configProvider.get(), remoteConfigProvider.get(), identityPreferencesManagerProvider.get());
  }

  public static IdentityAuthLoginFeatureFlag_Factory create(Provider<ConfigProvider> configProvider,
      Provider<RemoteConfig> remoteConfigProvider,
      Provider<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    return new IdentityAuthLoginFeatureFlag_Factory(configProvider, remoteConfigProvider, identityPreferencesManagerProvider);
  }

  /**
   * Constructs the flag directly from values that are already resolved, so callers that already
   * hold the dependencies skip the providers.
   */
  public static IdentityAuthLoginFeatureFlag newInstance(ConfigProvider configProvider,
      RemoteConfig remoteConfiguration, IdentityPreferencesManager identityPreferencesManager) {
    return new IdentityAuthLoginFeatureFlag(configProvider, remoteConfiguration, identityPreferencesManager);
  }
}
