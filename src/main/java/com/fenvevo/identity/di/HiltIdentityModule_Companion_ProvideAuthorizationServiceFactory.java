package com.fenvevo.identity.di;

import di.Preconditions;
import di.Provider;

import android.content.Context;

import net.openid.appauth.AuthorizationService;

import inject.ValueProvider;

@SuppressWarnings("nullness")
public final class HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory implements Provider {
  private final ValueProvider<Context> contextProvider;

  public HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory(
      ValueProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationService get() {
    return provideAuthorizationService(contextProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory create(
      ValueProvider<Context> contextProvider) {
    return new HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory(contextProvider);
  }

  public static AuthorizationService provideAuthorizationService(Context context) {
    // Delegates to the module's companion method and passes its result through checkNotNullReturn.
    // This factory keeps no instance, so any reuse comes from scoping.
    return Preconditions.checkNotNullReturn(HiltIdentityModule.Companion.provideAuthorizationService(context));
  }
}
