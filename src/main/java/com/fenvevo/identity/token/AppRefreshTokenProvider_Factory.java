package com.fenvevo.identity.token;

import di.Provider;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;
import com.fenvevo.identity.auth.data.AuthRepository;
import com.fenvevo.identity.helper.TaskScheduler;

import inject.ValueProvider;

public final class AppRefreshTokenProvider_Factory implements Provider {
  /**
   * Despite its name, this field holds a provider of a TokenProvider, not the TokenProvider
   * itself; get() unwraps it.
   */
  private final ValueProvider<TokenProvider> tokenProvider;

  private final ValueProvider<TaskScheduler> taskSchedulerProvider;

  private final ValueProvider<AuthRepository> repositoryProvider;

  private final ValueProvider<PythiaMonitoringLogger> loggerProvider;

  @Override
  public AppRefreshTokenProvider get() {
    // The TokenProvider is resolved at get() time along with the scheduler, repository and logger.
    // The new AppRefreshTokenProvider receives whatever each binding returns at that moment.
    return newInstance(tokenProvider.get(), taskSchedulerProvider.get(), repositoryProvider.get(), loggerProvider.get());
  }

  public AppRefreshTokenProvider_Factory(ValueProvider<TokenProvider> tokenProvider,
      ValueProvider<TaskScheduler> taskSchedulerProvider,
      ValueProvider<AuthRepository> repositoryProvider,
      ValueProvider<PythiaMonitoringLogger> loggerProvider) {
    this.tokenProvider = tokenProvider;
    this.taskSchedulerProvider = taskSchedulerProvider;
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
  }

  public static AppRefreshTokenProvider_Factory create(
      ValueProvider<TokenProvider> tokenProvider,
      ValueProvider<TaskScheduler> taskSchedulerProvider,
      ValueProvider<AuthRepository> repositoryProvider,
      ValueProvider<PythiaMonitoringLogger> loggerProvider) {
    return new AppRefreshTokenProvider_Factory(tokenProvider, taskSchedulerProvider, repositoryProvider, loggerProvider);
  }

  /**
   * Parameter order matches the AppRefreshTokenProvider constructor, with the token provider first
   * and the logger last.
   */
  public static AppRefreshTokenProvider newInstance(TokenProvider tokenProvider,
      TaskScheduler taskScheduler, AuthRepository repository, PythiaMonitoringLogger logger) {
    return new AppRefreshTokenProvider(tokenProvider, taskScheduler, repository, logger);
  }
}
