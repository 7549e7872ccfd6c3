/*
 * Adapts HiltIdentityModule.Companion.provideIdentityRetrofit into a Dagger factory for the
 * Retrofit instance used by identity code. get() resolves the OkHttpClient provider, then the
 * EnvironmentHandler provider, and passes both to the module method, which builds the Retrofit
 * object. The result is routed through Preconditions.checkNotNullReturn before it is returned.
 */
package com.fenvevo.identity.di;

import di.Preconditions;
import dagger.internal.Factory;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("nullness")
public final class HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory implements Factory {
  private final Provider<OkHttpClient> clientProvider;

  private final Provider<EnvironmentHandler> environmentHandlerProvider;

  public HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory(
      Provider<OkHttpClient> clientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    this.clientProvider = clientProvider;
    // Both providers are read fresh on every get(), so a new Retrofit comes back only if the
    // module method builds one on each call.
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public Retrofit get() {
    return provideIdentityRetrofit(clientProvider.get(), environmentHandlerProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory create(
      Provider<OkHttpClient> clientProvider,
      Provider<EnvironmentHandler> environmentHandlerProvider) {
    return new HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory(clientProvider, environmentHandlerProvider);
  }

  public static Retrofit provideIdentityRetrofit(OkHttpClient client,
      EnvironmentHandler environmentHandler) {
    return Preconditions.checkNotNullReturn(HiltIdentityModule.Companion.provideIdentityRetrofit(client, environmentHandler));
  }
}
