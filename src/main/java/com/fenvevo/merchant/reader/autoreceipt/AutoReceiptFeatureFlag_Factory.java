/*
 * Dagger-side factory for AutoReceiptFeatureFlag built from providers of RemoteConfig and
 * IdentityModel; get() resolves both providers when it is called and hands the values to
 * newInstance, which calls the flag's two-argument constructor.
 */
package com.fenvevo.merchant.reader.autoreceipt;

import dagger.internal.Factory;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

/**
 * Provider-based factory for the same flag class. Each get() builds a new AutoReceiptFeatureFlag,
 * and this class keeps no instance.
 */
public final class AutoReceiptFeatureFlag_Factory
  implements Factory {
  private final Provider<IdentityModel> identityModelProvider;
  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * Providers are stored unresolved, so nothing is fetched until get() and creating the factory
   * builds neither RemoteConfig nor IdentityModel.
   */
  public AutoReceiptFeatureFlag_Factory(final Provider<RemoteConfig> remoteConfigProvider, final Provider<IdentityModel> identityModelProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.identityModelProvider = identityModelProvider;
  }

  public static AutoReceiptFeatureFlag_Factory create(final Provider<RemoteConfig> remoteConfigProvider, final Provider<IdentityModel> identityModelProvider) {
    return new AutoReceiptFeatureFlag_Factory(remoteConfigProvider, identityModelProvider);
  }

  public static AutoReceiptFeatureFlag newInstance(RemoteConfig remoteConfig, IdentityModel identityModel) {
    return new AutoReceiptFeatureFlag(remoteConfig, identityModel);
  }

  @Override
  public AutoReceiptFeatureFlag get() {
    // The remote config provider is resolved before the identity provider, matching the
    // constructor's parameter order.
    return newInstance(this.remoteConfigProvider.get(), this.identityModelProvider.get());
  }
}
