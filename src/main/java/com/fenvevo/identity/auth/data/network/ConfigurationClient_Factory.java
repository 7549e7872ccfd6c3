/*
 * Builds ConfigurationClient from a MonitoringHelper and an AuthErrorHelper. get() resolves both
 * providers on each call, the monitoring helper first, and newInstance() passes them straight to
 * the ConfigurationClient constructor. create() wraps the providers in a new factory without
 * resolving them.
 */
package com.fenvevo.identity.auth.data.network;

import dagger.internal.Factory;

import com.fenvevo.identity.helper.AuthErrorHelper;
import com.fenvevo.identity.helper.MonitoringHelper;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class ConfigurationClient_Factory implements Factory {
  private final Provider<MonitoringHelper> monitoringHelperProvider;

  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  public ConfigurationClient_Factory(Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider) {
    this.monitoringHelperProvider = monitoringHelperProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
  }

  @Override
  public ConfigurationClient get() {
    return newInstance(monitoringHelperProvider.get(), authErrorHelperProvider.get());
  }

  public static ConfigurationClient_Factory create(
      Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider) {
    return new ConfigurationClient_Factory(monitoringHelperProvider, authErrorHelperProvider);
  }

  /**
   * Usable without Dagger: callers supply both helpers directly and receive a new client, since
   * nothing is cached here.
   */
  public static ConfigurationClient newInstance(MonitoringHelper monitoringHelper,
      AuthErrorHelper authErrorHelper) {
    return new ConfigurationClient(monitoringHelper, authErrorHelper);
  }
}
