/*
 * Builds TipOnCardReaderHelper objects for Dagger from three providers held by the factory. Each
 * get() call pulls one value from each provider and passes them to the helper's constructor
 * through newInstance, so the factory keeps no helper between calls and each call constructs a new
 * one.
 */
package com.fenvevo.merchant.reader;

import dagger.internal.Factory;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;

import javax.inject.Provider;

public final class TipOnCardReaderHelper_Factory
  implements Factory {
  private final Provider<IdentityModel> identityModelProvider;
  private final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider;
  private final Provider<RemoteConfig> remoteConfigProvider;

  /**
   * The parameter order (preferences, remote config, identity) differs from the field declaration
   * order; create, newInstance and get all use this same order, which must match the
   * TipOnCardReaderHelper constructor.
   */
  public TipOnCardReaderHelper_Factory(final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider, final Provider<RemoteConfig> remoteConfigProvider, final Provider<IdentityModel> identityModelProvider) {
    this.readerPreferencesManagerProvider = readerPreferencesManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.identityModelProvider = identityModelProvider;
  }

  public static TipOnCardReaderHelper_Factory create(final Provider<ReaderPreferencesManager> readerPreferencesManagerProvider, final Provider<RemoteConfig> remoteConfigProvider, final Provider<IdentityModel> identityModelProvider) {
    return new TipOnCardReaderHelper_Factory(readerPreferencesManagerProvider, remoteConfigProvider, identityModelProvider);
  }

  /**
   * Builds the helper from values the caller already has, with no providers involved; get() routes
   * through it, so both paths reach the same constructor.
   */
  public static TipOnCardReaderHelper newInstance(ReaderPreferencesManager readerPreferencesManager, RemoteConfig remoteConfig, IdentityModel identityModel) {
    return new TipOnCardReaderHelper(readerPreferencesManager, remoteConfig, identityModel);
  }

  @Override
  public TipOnCardReaderHelper get() {
    return newInstance(this.readerPreferencesManagerProvider.get(), this.remoteConfigProvider.get(), this.identityModelProvider.get());
  }
}
