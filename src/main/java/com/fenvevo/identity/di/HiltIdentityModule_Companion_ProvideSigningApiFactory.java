/*
 * Supplies KeySigningApi by calling HiltIdentityModule.Companion.provideSigningApi with a Retrofit
 * pulled from retrofitProvider on each get(). The static provideSigningApi() lets callers skip the
 * provider, and its result passes through Preconditions.checkNotNullReturn like the other module
 * factories.
 */
package com.fenvevo.identity.di;

import di.Preconditions;
import dagger.internal.Factory;

import com.fenvevo.identity.mfa.data.signing.KeySigningApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("nullness")
public final class HiltIdentityModule_Companion_ProvideSigningApiFactory implements Factory {
  private final Provider<Retrofit> retrofitProvider;

  public HiltIdentityModule_Companion_ProvideSigningApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public KeySigningApi get() {
    return provideSigningApi(retrofitProvider.get());
  }

  /**
   * Stores the provider unresolved; Retrofit is first requested only when get() runs.
   */
  public static HiltIdentityModule_Companion_ProvideSigningApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new HiltIdentityModule_Companion_ProvideSigningApiFactory(retrofitProvider);
  }

  public static KeySigningApi provideSigningApi(Retrofit retrofit) {
    return Preconditions.checkNotNullReturn(HiltIdentityModule.Companion.provideSigningApi(retrofit));
  }
}
