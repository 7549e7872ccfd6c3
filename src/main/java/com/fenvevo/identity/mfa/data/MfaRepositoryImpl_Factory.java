package com.fenvevo.identity.mfa.data;

import di.Provider;

import com.fenvevo.identity.mfa.data.signing.KeySigningApi;

import inject.ValueProvider;

public final class MfaRepositoryImpl_Factory implements Provider {
  private final ValueProvider<KeySigningApi> keySigningApiProvider;

  @Override
  public MfaRepositoryImpl get() {
    return newInstance(keySigningApiProvider.get());
  }

  public MfaRepositoryImpl_Factory(ValueProvider<KeySigningApi> keySigningApiProvider) {
    this.keySigningApiProvider = keySigningApiProvider;
  }

  public static MfaRepositoryImpl_Factory create(
      ValueProvider<KeySigningApi> keySigningApiProvider) {
    return new MfaRepositoryImpl_Factory(keySigningApiProvider);
  }

  public static MfaRepositoryImpl newInstance(KeySigningApi keySigningApi) {
    return new MfaRepositoryImpl(keySigningApi);
  }
}
