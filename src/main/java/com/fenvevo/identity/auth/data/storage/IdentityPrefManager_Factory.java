package com.fenvevo.identity.auth.data.storage;

import di.Provider;

import android.content.Context;

import inject.ValueProvider;

@SuppressWarnings("nullness")
public final class IdentityPrefManager_Factory implements Provider {
  private final ValueProvider<Context> contextProvider;

  public IdentityPrefManager_Factory(ValueProvider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentityPrefManager get() {
    // Each get() creates a separate IdentityPrefManager from the Context the provider returns at
    // that moment.
    return newInstance(contextProvider.get());
  }

  public static IdentityPrefManager_Factory create(ValueProvider<Context> contextProvider) {
    return new IdentityPrefManager_Factory(contextProvider);
  }

  public static IdentityPrefManager newInstance(Context context) {
    return new IdentityPrefManager(context);
  }
}
