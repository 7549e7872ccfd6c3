package com.fenvevo.merchant.reader.identitylib.authlogin;

import Y5.c_2;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import o6.a_2;

/**
 * Each get() builds a new IdentityAuthLoginFeatureFlag from three suppliers; no instance is kept.
 */
public final class IdentityAuthLoginFeatureFlag_Factory implements c_2 {
  private final a_2<ConfigProvider> configProvider;

  private final a_2<RemoteConfig> remoteConfigProvider;

  private final a_2<IdentityPreferencesManager> identityPreferencesManagerProvider;

  public IdentityAuthLoginFeatureFlag_Factory(a_2<ConfigProvider> configProvider,
      a_2<RemoteConfig> remoteConfigProvider,
      a_2<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    this.configProvider = configProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.identityPreferencesManagerProvider = identityPreferencesManagerProvider;
  }

  @Override
  public IdentityAuthLoginFeatureFlag get() {
    // Argument order must match the constructor: config provider, then remote config, then
    // preferences manager.
    return newInstance(configProvider.get(), remoteConfigProvider.get(), identityPreferencesManagerProvider.get());
  }

  public static IdentityAuthLoginFeatureFlag_Factory create(a_2<ConfigProvider> configProvider,
      a_2<RemoteConfig> remoteConfigProvider,
      a_2<IdentityPreferencesManager> identityPreferencesManagerProvider) {
    return new IdentityAuthLoginFeatureFlag_Factory(configProvider, remoteConfigProvider, identityPreferencesManagerProvider);
  }

  /**
   * Builds directly from values already in hand and ignores the stored suppliers.
   */
  public static IdentityAuthLoginFeatureFlag newInstance(ConfigProvider configProvider,
      RemoteConfig remoteConfiguration, IdentityPreferencesManager identityPreferencesManager) {
    return new IdentityAuthLoginFeatureFlag(configProvider, remoteConfiguration, identityPreferencesManager);
  }
}
