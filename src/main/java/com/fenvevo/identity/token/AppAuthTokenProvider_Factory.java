package com.fenvevo.identity.token;

import di.Provider;

import com.fenvevo.base.CoroutinesDispatcherProvider;
import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.helper.AuthErrorHelper;
import com.fenvevo.identity.helper.MonitoringHelper;
import com.fenvevo.identity.mfa.RegistrationManager;

import net.openid.appauth.AuthorizationService;

import inject.ValueProvider;

/**
 * Holds seven providers and reads none of them until get(), so constructing or creating this
 * factory resolves no dependencies.
 */
public final class AppAuthTokenProvider_Factory implements Provider {
  private final ValueProvider<AuthorizationService> authorizationServiceProvider;

  private final ValueProvider<AuthRepository> repositoryProvider;

  private final ValueProvider<MonitoringHelper> monitoringHelperProvider;

  private final ValueProvider<AuthErrorHelper> authErrorHelperProvider;

  private final ValueProvider<CrashTracker> crashTrackerProvider;

  private final ValueProvider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider;

  private final ValueProvider<RegistrationManager> registrationManagerProvider;

  @Override
  public AppAuthTokenProvider get() {
    // Every get() asks all seven providers again, in order from authorizationService to
    // registrationManager, and returns a new AppAuthTokenProvider. Whether instances are shared is
    // decided by the providers or the caller.
    return newInstance(authorizationServiceProvider.get(), repositoryProvider.get(), monitoringHelperProvider.get(), authErrorHelperProvider.get(), crashTrackerProvider.get(), coroutinesDispatcherProvider.get(), registrationManagerProvider.get());
  }

  /**
   * Only stores the providers and does no null check, so a null provider shows up as a
   * NullPointerException at the first get().
   */
  public AppAuthTokenProvider_Factory(
      ValueProvider<AuthorizationService> authorizationServiceProvider,
      ValueProvider<AuthRepository> repositoryProvider,
      ValueProvider<MonitoringHelper> monitoringHelperProvider,
      ValueProvider<AuthErrorHelper> authErrorHelperProvider,
      ValueProvider<CrashTracker> crashTrackerProvider,
      ValueProvider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      ValueProvider<RegistrationManager> registrationManagerProvider) {
    this.authorizationServiceProvider = authorizationServiceProvider;
    this.repositoryProvider = repositoryProvider;
    this.monitoringHelperProvider = monitoringHelperProvider;
    this.authErrorHelperProvider = authErrorHelperProvider;
    this.crashTrackerProvider = crashTrackerProvider;
    this.coroutinesDispatcherProvider = coroutinesDispatcherProvider;
    this.registrationManagerProvider = registrationManagerProvider;
  }

  public static AppAuthTokenProvider_Factory create(
      ValueProvider<AuthorizationService> authorizationServiceProvider,
      ValueProvider<AuthRepository> repositoryProvider,
      ValueProvider<MonitoringHelper> monitoringHelperProvider,
      ValueProvider<AuthErrorHelper> authErrorHelperProvider,
      ValueProvider<CrashTracker> crashTrackerProvider,
      ValueProvider<CoroutinesDispatcherProvider> coroutinesDispatcherProvider,
      ValueProvider<RegistrationManager> registrationManagerProvider) {
    return new AppAuthTokenProvider_Factory(authorizationServiceProvider, repositoryProvider, monitoringHelperProvider, authErrorHelperProvider, crashTrackerProvider, coroutinesDispatcherProvider, registrationManagerProvider);
  }

  /**
   * The argument order mirrors the AppAuthTokenProvider constructor, so both must change together
   * when a dependency is added.
   */
  public static AppAuthTokenProvider newInstance(AuthorizationService authorizationService,
      AuthRepository repository, MonitoringHelper monitoringHelper,
      AuthErrorHelper authErrorHelper, CrashTracker crashTracker,
      CoroutinesDispatcherProvider coroutinesDispatcherProvider,
      RegistrationManager registrationManager) {
    return new AppAuthTokenProvider(authorizationService, repository, monitoringHelper, authErrorHelper, crashTracker, coroutinesDispatcherProvider, registrationManager);
  }
}
