/*
 * Assembles AppAuthTokenProvider from seven injected collaborators: the AppAuth
 * AuthorizationService, the auth repository, a monitoring helper, an auth error helper, a crash
 * tracker, a coroutine dispatcher provider and the registration manager. The constructor and
 * create only keep the providers. get resolves all seven and passes them to newInstance, which
 * calls the AppAuthTokenProvider constructor with them in the same order. Each get yields a new
 * token provider.
 */
package com.fenvevo.identity.token;

import dagger.internal.Factory;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.helper.AuthErrorHelper;
import com.fenvevo.identity.helper.MonitoringHelper;
import com.fenvevo.identity.mfa.RegistrationManager;

import net.openid.appauth.AuthorizationService;

import javax.inject.Provider;

public final class AppAuthTokenProvider_Factory implements Factory {
  private final Provider<AuthorizationService> authorizationServiceProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<MonitoringHelper> monitoringHelperProvider;

  private final Provider<AuthErrorHelper> authErrorHelperProvider;

  private final Provider<CrashTracker> crashTrackerProvider;

  /**
   * Holds a Provider of CoroutinesDispatcherProvider, itself a provider type; get unwraps only the
   * outer Provider and passes the dispatcher provider object through as is.
   */
  private final Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final Provider<RegistrationManager> registrationManagerProvider;

  @Override
  public AppAuthTokenProvider get() {
    // Each provider is asked for its value here, in constructor order, so any cost or failure in
    // building a dependency surfaces on this call rather than when the factory is created.
    return newInstance(authorizationServiceProvider.get(), repositoryProvider.get(), monitoringHelperProvider.get(), authErrorHelperProvider.get(), crashTrackerProvider.get(), coroutinesDispatcherProvider.get(), registrationManagerProvider.get());
  }

  public AppAuthTokenProvider_Factory(
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<CrashTracker> crashTrackerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<RegistrationManager> registrationManagerProvider) {
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.monitoringHelperProvider = monitoringHelperProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
    this.crashTrackerProvider = crashTrackerProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.registrationManagerProvider = registrationManagerProvider;
  }

  /**
   * Static form of the constructor: it stores the seven providers and asks none of them for a
   * value.
   */
  public static AppAuthTokenProvider_Factory create(
      Provider<AuthorizationService> authorizationServiceProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<MonitoringHelper> monitoringHelperProvider,
      Provider<AuthErrorHelper> authErrorHelperProvider,
      Provider<CrashTracker> crashTrackerProvider,
      Provider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      Provider<RegistrationManager> registrationManagerProvider) {
    return new AppAuthTokenProvider_Factory(authorizationServiceProvider, repositoryProvider, monitoringHelperProvider, authErrorHelperProvider, crashTrackerProvider, coroutinesDispatcherProvider, registrationManagerProvider);
  }

  /**
   * Takes already-built dependencies, so callers can construct a token provider without any
   * Provider wrappers; argument order matches the AppAuthTokenProvider constructor.
   */
  public static AppAuthTokenProvider newInstance(AuthorizationService authorizationService,
      AuthRepository repository, MonitoringHelper monitoringHelper,
      AuthErrorHelper authErrorHelper, CrashTracker crashTracker,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider,
      RegistrationManager registrationManager) {
    return new AppAuthTokenProvider(authorizationService, repository, monitoringHelper, authErrorHelper, crashTracker, coroutinesDispatcherProvider, registrationManager);
  }
}
