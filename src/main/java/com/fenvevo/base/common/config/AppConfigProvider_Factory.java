/*
 * Builds AppConfigProvider objects for dependency injection, each from a BuildConfiguration that
 * the stored provider yields when get() runs.
 */
package com.fenvevo.base.common.config;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppConfigProvider_Factory implements Factory {
  private final Provider<BuildConfiguration> buildConfigurationProvider;

  public AppConfigProvider_Factory(Provider<BuildConfiguration> buildConfigurationProvider) {
    this.buildConfigurationProvider = buildConfigurationProvider;
  }

  @Override
  public AppConfigProvider get() {
    return newInstance(buildConfigurationProvider.get());
  }

  /**
   * Returns a new factory on each call rather than a shared one; callers that already hold a
   * BuildConfiguration can use newInstance() instead.
   */
  public static AppConfigProvider_Factory create(
      Provider<BuildConfiguration> buildConfigurationProvider) {
    return new AppConfigProvider_Factory(buildConfigurationProvider);
  }

  public static AppConfigProvider newInstance(BuildConfiguration buildConfiguration) {
    return new AppConfigProvider(buildConfiguration);
  }
}
