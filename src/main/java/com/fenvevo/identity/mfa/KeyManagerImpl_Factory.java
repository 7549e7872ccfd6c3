/*
 * Creates KeyManagerImpl objects backed by an IdentityStorage from an injected provider; the
 * provider is stored once at construction and read again on every get.
 */
package com.fenvevo.identity.mfa;

import dagger.internal.Factory;

import com.fenvevo.identity.auth.data.storage.IdentityStorage;

import javax.inject.Provider;

public final class KeyManagerImpl_Factory implements Factory {
  private final Provider<IdentityStorage> identityStorageProvider;

  @Override
  public KeyManagerImpl get() {
    return newInstance(identityStorageProvider.get());
  }

  public KeyManagerImpl_Factory(Provider<IdentityStorage> identityStorageProvider) {
    this.identityStorageProvider = identityStorageProvider;
  }

  public static KeyManagerImpl_Factory create(
      Provider<IdentityStorage> identityStorageProvider) {
    return new KeyManagerImpl_Factory(identityStorageProvider);
  }

  /**
   * Builds the manager directly from a storage instance with no provider involved, so callers can
   * supply the dependency themselves.
   */
  public static KeyManagerImpl newInstance(IdentityStorage identityStorage) {
    return new KeyManagerImpl(identityStorage);
  }
}
