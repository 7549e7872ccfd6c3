/*
 * Builds MixpanelAnalyticsFlag objects for dependency injection, passing each one the RemoteConfig
 * that the stored provider yields at the moment get() is called.
 */
package com.fenvevo.base.analytics.tracking;

import dagger.internal.Factory;

import com.fenvevo.analyticskit.RemoteConfig;

import javax.inject.Provider;

public final class MixpanelAnalyticsFlag_Factory implements Factory {
  private final Provider<RemoteConfig> remoteConfigurationProvider;

  public MixpanelAnalyticsFlag_Factory(Provider<RemoteConfig> remoteConfigurationProvider) {
    this.remoteConfigurationProvider = remoteConfigurationProvider;
  }

  @Override
  public MixpanelAnalyticsFlag get() {
    // The provider is asked anew on every call, so whether instances share one RemoteConfig
    // depends on how that provider is bound.
    return newInstance(remoteConfigurationProvider.get());
  }

  public static MixpanelAnalyticsFlag_Factory create(
      Provider<RemoteConfig> remoteConfigurationProvider) {
    return new MixpanelAnalyticsFlag_Factory(remoteConfigurationProvider);
  }

  public static MixpanelAnalyticsFlag newInstance(RemoteConfig remoteConfiguration) {
    return new MixpanelAnalyticsFlag(remoteConfiguration);
  }
}
