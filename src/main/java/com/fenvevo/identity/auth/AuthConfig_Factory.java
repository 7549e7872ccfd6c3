package com.fenvevo.identity.auth;

import di.Provider;

import android.content.Context;

import inject.ValueProvider;

@SuppressWarnings("nullness")
public final class AuthConfig_Factory implements Provider {
  private final ValueProvider<Context> contextProvider;

  public AuthConfig_Factory(ValueProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthConfig get() {
    // The Context is resolved on each get(), so every AuthConfig is built from whatever Context
    // the provider returns at that moment.
    return newInstance(contextProvider.get());
  }

  public static AuthConfig_Factory create(ValueProvider<Context> contextProvider) {
    return new AuthConfig_Factory(contextProvider);
  }

  public static AuthConfig newInstance(Context context) {
    return new AuthConfig(context);
  }
}
