package com.fenvevo.identity.di;

import di.Preconditions;
import di.Provider;

import com.fenvevo.identity.mfa.data.signing.KeySigningApi;

import inject.ValueProvider;

import retrofit2.Retrofit;

@SuppressWarnings("nullness")
public final class HiltIdentityModule_Companion_ProvideSigningApiFactory implements Provider {
  private final ValueProvider<Retrofit> retrofitProvider;

  public HiltIdentityModule_Companion_ProvideSigningApiFactory(
      ValueProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KeySigningApi get() {
    // Resolves Retrofit on each get() and hands it to the module method. No API instance is kept
    // here.
    return provideSigningApi(retrofitProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideSigningApiFactory create(
      ValueProvider<Retrofit> retrofitProvider) {
    return new HiltIdentityModule_Companion_ProvideSigningApiFactory(retrofitProvider);
  }

  public static KeySigningApi provideSigningApi(Retrofit retrofit) {
    return Preconditions.checkNotNullReturn(HiltIdentityModule.Companion.provideSigningApi(retrofit));
  }
}
