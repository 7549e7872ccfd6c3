package com.fenvevo.identity.di;

import di.Preconditions;
import di.Provider;

import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi;

import inject.ValueProvider;

import retrofit2.Retrofit;

@SuppressWarnings("nullness")
public final class HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory implements Provider {
  private final ValueProvider<Retrofit> retrofitProvider;

  public HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory(
      ValueProvider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginMigrationHintApi get() {
    // Retrofit is fetched on every call, so the API is built from whichever Retrofit the provider
    // returns. That provider's scope decides whether instances are shared.
    return provideLoginMigrationHintApi(retrofitProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory create(
      ValueProvider<Retrofit> retrofitProvider) {
    return new HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory(retrofitProvider);
  }

  public static LoginMigrationHintApi provideLoginMigrationHintApi(Retrofit retrofit) {
    return Preconditions.checkNotNullReturn(HiltIdentityModule.Companion.provideLoginMigrationHintApi(retrofit));
  }
}
