package com.fenvevo.identity.auth.data;

import di.Provider;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi;
import com.fenvevo.identity.auth.data.network.ConfigurationClient;
import com.fenvevo.identity.auth.data.storage.IdentityStorage;

import inject.ValueProvider;

@SuppressWarnings("nullness")
public final class AppAuthRepository_Factory implements Provider {
  private final ValueProvider<ConfigurationClient> configurationClientProvider;

  /**
   * This provider holds IdentityStorage under the name prefManager and is passed as the
   * repository's storage argument.
   */
  private final ValueProvider<IdentityStorage> prefManagerProvider;

  private final ValueProvider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final ValueProvider<LoginMigrationHintApi> loginMigrationHintApiProvider;

  public AppAuthRepository_Factory(
      ValueProvider<ConfigurationClient> configurationClientProvider,
      ValueProvider<IdentityStorage> prefManagerProvider,
      ValueProvider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      ValueProvider<LoginMigrationHintApi> loginMigrationHintApiProvider) {
    this.configurationClientProvider = configurationClientProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.loginMigrationHintApiProvider = loginMigrationHintApiProvider;
  }

  @Override
  public AppAuthRepository get() {
    // Each get() builds a new repository and resolves all four dependencies again, in constructor
    // order.
    return newInstance(configurationClientProvider.get(), prefManagerProvider.get(), coroutinesDispatcherProvider.get(), loginMigrationHintApiProvider.get());
  }

  public static AppAuthRepository_Factory create(
      ValueProvider<ConfigurationClient> configurationClientProvider,
      ValueProvider<IdentityStorage> prefManagerProvider,
      ValueProvider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      ValueProvider<LoginMigrationHintApi> loginMigrationHintApiProvider) {
    return new AppAuthRepository_Factory(configurationClientProvider, prefManagerProvider, coroutinesDispatcherProvider, loginMigrationHintApiProvider);
  }

  /**
   * Parameter order mirrors the AppAuthRepository constructor. Every type differs, so reordering
   * the arguments is a compile error rather than a silent swap.
   */
  public static AppAuthRepository newInstance(ConfigurationClient configurationClient,
      IdentityStorage prefManager, CoroutinesDispatcherProvider coroutinesDispatcher,
      LoginMigrationHintApi loginMigrationHintApi) {
    return new AppAuthRepository(configurationClient, prefManager, coroutinesDispatcher, loginMigrationHintApi);
  }
}
