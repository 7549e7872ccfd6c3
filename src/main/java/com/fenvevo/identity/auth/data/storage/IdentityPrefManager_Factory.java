/*
 * Supplies IdentityPrefManager instances built from an Android Context. get() resolves the context
 * provider each time, and newInstance() forwards that context to the constructor, leaving all
 * handling of it to IdentityPrefManager.
 */
package com.fenvevo.identity.auth.data.storage;

import dagger.internal.Factory;

import android.content.Context;

import javax.inject.Provider;

@SuppressWarnings("nullness")
public final class IdentityPrefManager_Factory implements Factory {
  private final Provider<Context> contextProvider;

  public IdentityPrefManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IdentityPrefManager get() {
    return newInstance(contextProvider.get());
  }

  public static IdentityPrefManager_Factory create(Provider<Context> contextProvider) {
    return new IdentityPrefManager_Factory(contextProvider);
  }

  public static IdentityPrefManager newInstance(Context context) {
    return new IdentityPrefManager(context);
  }
}
