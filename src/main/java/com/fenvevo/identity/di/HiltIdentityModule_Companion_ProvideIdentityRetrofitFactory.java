package com.fenvevo.identity.di;

import di.Preconditions;
import di.Provider;

import com.fenvevo.base.common.environment.EnvironmentHandler;

import inject.ValueProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

@SuppressWarnings("nullness")
public final class HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory implements Provider {
  private final ValueProvider<OkHttpClient> clientProvider;

  private final ValueProvider<EnvironmentHandler> environmentHandlerProvider;

  public HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory(
      ValueProvider<OkHttpClient> clientProvider,
      ValueProvider<EnvironmentHandler> environmentHandlerProvider) {
    this.clientProvider = clientProvider;
    this.environmentHandlerProvider = environmentHandlerProvider;
  }

  @Override
  public Retrofit get() {
    // The module method runs on every get(), with the client and the environment handler both
    // resolved fresh, so any reuse must come from scoping around this factory.
    return provideIdentityRetrofit(clientProvider.get(), environmentHandlerProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory create(
      ValueProvider<OkHttpClient> clientProvider,
      ValueProvider<EnvironmentHandler> environmentHandlerProvider) {
    return new HiltIdentityModule_Companion_ProvideIdentityRetrofitFactory(clientProvider, environmentHandlerProvider);
  }

  public static Retrofit provideIdentityRetrofit(OkHttpClient client,
      EnvironmentHandler environmentHandler) {
    // The module result goes through checkNotNullReturn before it is returned.
    return Preconditions.checkNotNullReturn(HiltIdentityModule.Companion.provideIdentityRetrofit(client, environmentHandler));
  }
}
