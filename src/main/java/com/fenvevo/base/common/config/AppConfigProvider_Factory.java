package com.fenvevo.base.common.config;

import di.Provider;

import provider.ValueProvider;

/**
 * Builds an AppConfigProvider from the BuildConfiguration supplied at call time.
 */
public final class AppConfigProvider_Factory implements Provider {
  private final ValueProvider<BuildConfiguration> buildConfigurationProvider;

  public AppConfigProvider_Factory(ValueProvider<BuildConfiguration> buildConfigurationProvider) {
    this.buildConfigurationProvider = buildConfigurationProvider;
  }

  @Override
  public AppConfigProvider get() {
    // The configuration is fetched on every get(), and nothing is cached here.
    return newInstance(buildConfigurationProvider.get());
  }

  public static AppConfigProvider_Factory create(
      ValueProvider<BuildConfiguration> buildConfigurationProvider) {
    return new AppConfigProvider_Factory(buildConfigurationProvider);
  }

  public static AppConfigProvider newInstance(BuildConfiguration buildConfiguration) {
    return new AppConfigProvider(buildConfiguration);
  }
}
