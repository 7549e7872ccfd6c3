/*
 * Exposes HiltIdentityModule.Companion.provideAuthorizationService as a Dagger factory for the
 * AppAuth AuthorizationService. Each get() resolves a Context and calls the module method through
 * provideAuthorizationService, so the module decides how the service is built.
 */
package com.fenvevo.identity.di;

import di.Preconditions;
import dagger.internal.Factory;

import android.content.Context;

import net.openid.appauth.AuthorizationService;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory implements Factory {
  private final Provider<Context> contextProvider;

  public HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthorizationService get() {
    return provideAuthorizationService(contextProvider.get());
  }

  public static HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory create(
      Provider<Context> contextProvider) {
    return new HiltIdentityModule_Companion_ProvideAuthorizationServiceFactory(contextProvider);
  }

  public static AuthorizationService provideAuthorizationService(Context context) {
    // The module result is routed through Preconditions.checkNotNullReturn, and whatever that call
    // returns is what injection sites receive.
    return Preconditions.checkNotNullReturn(HiltIdentityModule.Companion.provideAuthorizationService(context));
  }
}
