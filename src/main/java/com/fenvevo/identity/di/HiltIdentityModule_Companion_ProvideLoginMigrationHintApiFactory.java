/*
 * Turns a Retrofit instance into a LoginMigrationHintApi through
 * HiltIdentityModule.Companion.provideLoginMigrationHintApi. get() resolves the Retrofit provider
 * and calls provideLoginMigrationHintApi, which returns the module's result after passing it
 * through Preconditions.checkNotNullReturn.
 */
package com.fenvevo.identity.di;

import di.Preconditions;
import dagger.internal.Factory;

import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("nullness")
public final class HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory implements Factory {
  /**
   * Which Retrofit arrives depends on the binding behind this provider; the factory itself does
   * not choose one, so a change to that binding changes the API it builds.
   */
  private final Provider<Retrofit> retrofitProvider;

  public HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginMigrationHintApi get() {
    return provideLoginMigrationHintApi(retrofitProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new HiltIdentityModule_Companion_ProvideLoginMigrationHintApiFactory(retrofitProvider);
  }

  public static LoginMigrationHintApi provideLoginMigrationHintApi(Retrofit retrofit) {
    return Preconditions.checkNotNullReturn(HiltIdentityModule.Companion.provideLoginMigrationHintApi(retrofit));
  }
}
