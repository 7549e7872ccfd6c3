/*
 * Builds MfaRepositoryImpl objects around a KeySigningApi from an injected provider. It resolves
 * the API afresh on each get and hands it to newInstance, which calls the repository's
 * constructor.
 */
package com.fenvevo.identity.mfa.data;

import dagger.internal.Factory;

import com.fenvevo.identity.mfa.data.signing.KeySigningApi;

import javax.inject.Provider;

public final class MfaRepositoryImpl_Factory implements Factory {
  private final Provider<KeySigningApi> keySigningApiProvider;

  @Override
  public MfaRepositoryImpl get() {
    return newInstance(keySigningApiProvider.get());
  }

  public MfaRepositoryImpl_Factory(Provider<KeySigningApi> keySigningApiProvider) {
    this.keySigningApiProvider = keySigningApiProvider;
  }

  /**
   * Only stores the provider; the API is not requested until get.
   */
  public static MfaRepositoryImpl_Factory create(
      Provider<KeySigningApi> keySigningApiProvider) {
    return new MfaRepositoryImpl_Factory(keySigningApiProvider);
  }

  public static MfaRepositoryImpl newInstance(KeySigningApi keySigningApi) {
    return new MfaRepositoryImpl(keySigningApi);
  }
}
