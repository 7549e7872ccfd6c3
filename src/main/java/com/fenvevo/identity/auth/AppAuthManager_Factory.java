/*
 * Builds AppAuthManager from eight dependencies for Dagger injection. The factory keeps one
 * Provider for each constructor argument, and create() stores them in a new factory. Each get()
 * pulls a value from every provider, in constructor-parameter order, and passes the values to
 * newInstance(), which calls the AppAuthManager constructor. newInstance() can also be called
 * directly with ready-made objects, bypassing the providers. The factory holds nothing besides the
 * providers, so it never caches a manager it has built.
 */
package com.fenvevo.identity.auth;

import dagger.internal.Factory;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.environment.EnvironmentHandler;
import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.helper.AuthErrorHelper;
import com.fenvevo.identity.helper.MonitoringHelper;
import com.fenvevo.identity.mfa.KeyManager;

import net.openid.appauth.AuthorizationService;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class AppAuthManager_Factory implements Factory {
  /**
   * Supplies the AppAuth AuthorizationService. Like every provider here it is read again on each
   * get(), so whether instances are shared is decided by how the provider is bound, not by this
   * factory.
   */
  private final Provider<AuthorizationService> authorizationServiceProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<MonitoringHelper> monitoringHelperProvider;

  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  private final Provider<AuthConfig> authConfigProvider;

  private final Provider<CrashTracker> crashTrackerProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  private final Provider<KeyManager> keyManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created until get() runs; the
   * argument order matches create() and the field list.
   */
  public AppAuthManager_Factory(
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<AuthConfig> authConfigProvider, Provider<CrashTracker> crashTrackerProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider,
      Provider<KeyManager> keyManagerProvider) {
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.monitoringHelperProvider = monitoringHelperProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
    this.authConfigProvider = authConfigProvider;
    this.crashTrackerProvider = crashTrackerProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
    this.keyManagerProvider = keyManagerProvider;
  }

  @Override
  public AppAuthManager get() {
    // All eight parameter types differ, so a reordering fails to compile. Adding a dependency
    // means updating the field list, the factory constructor, create(), newInstance(), the
    // AppAuthManager constructor and this call together.
    return newInstance(authorizationServiceProvider.get(), repositoryProvider.get(), monitoringHelperProvider.get(), authErrorHelperProvider.get(), authConfigProvider.get(), crashTrackerProvider.get(), environmentHandlerProvider.get(), keyManagerProvider.get());
  }

  public static AppAuthManager_Factory create(
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<AuthConfig> authConfigProvider, Provider<CrashTracker> crashTrackerProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider,
      Provider<KeyManager> keyManagerProvider) {
    return new AppAuthManager_Factory(authorizationServiceProvider, repositoryProvider, monitoringHelperProvider, authErrorHelperProvider, authConfigProvider, crashTrackerProvider, environmentHandlerProvider, keyManagerProvider);
  }

  public static AppAuthManager newInstance(AuthorizationService authorizationService,
      AuthRepository repository, MonitoringHelper monitoringHelper,
      AuthErrorHelper authErrorHelper, AuthConfig authConfig, CrashTracker crashTracker,
      EnvironmentHandler environmentHandler, KeyManager keyManager) {
    return new AppAuthManager(authorizationService, repository, monitoringHelper, authErrorHelper, authConfig, crashTracker, environmentHandler, keyManager);
  }
}
