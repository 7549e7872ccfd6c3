/*
 * Creates AppAuthRepository for Dagger from four providers: a ConfigurationClient, an
 * IdentityStorage, a CoroutinesDispatcherProvider and a LoginMigrationHintApi. create() and the
 * constructor only store the providers. Each get() resolves all four in that order and hands them
 * to newInstance(), which calls the repository constructor. The factory itself keeps no repository
 * it has built.
 */
package com.fenvevo.identity.auth.data;

import dagger.internal.Factory;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi;
import com.fenvevo.identity.auth.data.network.ConfigurationClient;
import com.fenvevo.identity.auth.data.storage.IdentityStorage;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class AppAuthRepository_Factory implements Factory {
  private final Provider<ConfigurationClient> configurationClientProvider;

  /**
   * Typed as IdentityStorage, so whatever binding exists for that type is injected here, not
   * necessarily IdentityPrefManager.
   */
  private final Provider<IdentityStorage> prefManagerProvider;

  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<LoginMigrationHintApi> loginMigrationHintApiProvider;

  public AppAuthRepository_Factory(
      Provider<ConfigurationClient> configurationClientProvider,
      Provider<IdentityStorage> prefManagerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<LoginMigrationHintApi> loginMigrationHintApiProvider) {
    this.configurationClientProvider = configurationClientProvider;
    this.prefManagerProvider = prefManagerProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.loginMigrationHintApiProvider = loginMigrationHintApiProvider;
  }

  @Override
  public AppAuthRepository get() {
    // Java evaluates the arguments left to right at call time, so if any provider throws,
    // construction stops before the repository exists and the later providers are never asked.
    return newInstance(configurationClientProvider.get(), prefManagerProvider.get(), coroutinesDispatcherProvider.get(), loginMigrationHintApiProvider.get());
  }

  public static AppAuthRepository_Factory create(
      Provider<ConfigurationClient> configurationClientProvider,
      Provider<IdentityStorage> prefManagerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<LoginMigrationHintApi> loginMigrationHintApiProvider) {
    return new AppAuthRepository_Factory(configurationClientProvider, prefManagerProvider, coroutinesDispatcherProvider, loginMigrationHintApiProvider);
  }

  /**
   * Lets callers that already hold the four objects build a repository directly, skipping the
   * providers entirely.
   */
  public static AppAuthRepository newInstance(ConfigurationClient configurationClient,
      IdentityStorage prefManager, CoroutinesDispatcherProvider coroutinesDispatcher,
      LoginMigrationHintApi loginMigrationHintApi) {
    return new AppAuthRepository(configurationClient, prefManager, coroutinesDispatcher, loginMigrationHintApi);
  }
}
