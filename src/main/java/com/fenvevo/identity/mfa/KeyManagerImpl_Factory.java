package com.fenvevo.identity.mfa;

import di.Provider;

import com.fenvevo.identity.auth.data.storage.IdentityStorage;

import inject.ValueProvider;

public final class KeyManagerImpl_Factory implements Provider {
  private final ValueProvider<IdentityStorage> identityStorageProvider;

  @Override
  public KeyManagerImpl get() {
    // The storage provider is read at each get() and never in the constructor, so building this
    // factory touches no storage.
    return newInstance(identityStorageProvider.get());
  }

  public KeyManagerImpl_Factory(ValueProvider<IdentityStorage> identityStorageProvider) {
    this.identityStorageProvider = identityStorageProvider;
  }

  public static KeyManagerImpl_Factory create(
      ValueProvider<IdentityStorage> identityStorageProvider) {
    return new KeyManagerImpl_Factory(identityStorageProvider);
  }

  public static KeyManagerImpl newInstance(IdentityStorage identityStorage) {
    return new KeyManagerImpl(identityStorage);
  }
}
