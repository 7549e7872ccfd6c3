package com.fenvevo.identity.auth.data.network;

import di.Provider;

import com.fenvevo.identity.helper.AuthErrorHelper;
import com.fenvevo.identity.helper.MonitoringHelper;

import inject.ValueProvider;

@SuppressWarnings("nullness")
public final class ConfigurationClient_Factory implements Provider {
  private final ValueProvider<MonitoringHelper> monitoringHelperProvider;

  private final ValueProvider<AuthErrorHelper> authErrorHelperProvider;

  public ConfigurationClient_Factory(ValueProvider<MonitoringHelper> monitoringHelperProvider,
      ValueProvider<AuthErrorHelper> authErrorHelperProvider) {
    this.monitoringHelperProvider = monitoringHelperProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
  }

  @Override
  public ConfigurationClient get() {
    // Returns a new ConfigurationClient per call. Both helpers are fetched from their providers
    // each time, so whether they are shared depends on how those providers are scoped.
    return newInstance(monitoringHelperProvider.get(), authErrorHelperProvider.get());
  }

  public static ConfigurationClient_Factory create(
      ValueProvider<MonitoringHelper> monitoringHelperProvider,
      ValueProvider<AuthErrorHelper> authErrorHelperProvider) {
    return new ConfigurationClient_Factory(monitoringHelperProvider, authErrorHelperProvider);
  }

  /**
   * Argument order follows the ConfigurationClient constructor.
   */
  public static ConfigurationClient newInstance(MonitoringHelper monitoringHelper,
      AuthErrorHelper authErrorHelper) {
    return new ConfigurationClient(monitoringHelper, authErrorHelper);
  }
}
