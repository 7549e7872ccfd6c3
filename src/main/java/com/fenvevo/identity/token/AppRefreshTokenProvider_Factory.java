/*
 * Builds AppRefreshTokenProvider objects from four injected providers: a TokenProvider, a task
 * scheduler, the auth repository and a monitoring logger. The providers are stored at
 * construction. Every get resolves them and forwards the results to newInstance, which calls the
 * constructor in that order.
 */
package com.fenvevo.identity.token;

import dagger.internal.Factory;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.helper.TaskScheduler;

import javax.inject.Provider;

public final class AppRefreshTokenProvider_Factory implements Factory {
  /**
   * Despite its name, this field holds a Provider of TokenProvider; get calls it to obtain the
   * TokenProvider passed on to newInstance.
   */
  private final Provider<TokenProvider> tokenProvider;

  private final Provider<TaskScheduler> taskSchedulerProvider;

  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<PythiaMonitoringLogger> loggerProvider;

  @Override
  public AppRefreshTokenProvider get() {
    return newInstance(tokenProvider.get(), taskSchedulerProvider.get(), repositoryProvider.get(), loggerProvider.get());
  }

  public AppRefreshTokenProvider_Factory(Provider<TokenProvider> tokenProvider,
      Provider<TaskScheduler> taskSchedulerProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<PythiaMonitoringLogger> loggerProvider) {
    this.tokenProvider = tokenProvider;
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static AppRefreshTokenProvider_Factory create(
      Provider<TokenProvider> tokenProvider,
      Provider<TaskScheduler> taskSchedulerProvider,
      Provider<AuthRepository> repositoryProvider,
      Provider<PythiaMonitoringLogger> loggerProvider) {
    return new AppRefreshTokenProvider_Factory(tokenProvider, taskSchedulerProvider, repositoryProvider, loggerProvider);
  }

  /**
   * Accepts the dependencies directly; the first argument is the TokenProvider value itself, not
   * its Provider.
   */
  public static AppRefreshTokenProvider newInstance(TokenProvider tokenProvider,
      TaskScheduler taskScheduler, AuthRepository repository, PythiaMonitoringLogger logger) {
    return new AppRefreshTokenProvider(tokenProvider, taskScheduler, repository, logger);
  }
}
