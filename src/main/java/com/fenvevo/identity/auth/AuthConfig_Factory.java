/*
 * Produces AuthConfig objects from an Android Context: get() reads the context provider on every
 * call and passes the result to newInstance(), which constructs a new AuthConfig each time.
 */
package com.fenvevo.identity.auth;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class AuthConfig_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public AuthConfig_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AuthConfig get() {
    return newInstance(contextProvider.get());
  }

  public static AuthConfig_Factory create(Provider<Context> contextProvider) {
    return new AuthConfig_Factory(contextProvider);
  }

  public static AuthConfig newInstance(Context context) {
    return new AuthConfig(context);
  }
}
