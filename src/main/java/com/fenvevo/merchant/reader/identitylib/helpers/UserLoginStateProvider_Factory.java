/*
 * Supplies UserLoginStateProvider instances to Dagger. The factory keeps a Provider of
 * IdentityModel, and each get call asks that provider for a model and passes it to newInstance,
 * which runs the constructor.
 */
package com.fenvevo.merchant.reader.identitylib.helpers;

import dagger.internal.Factory;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import javax.inject.Provider;

public final class UserLoginStateProvider_Factory implements Factory {

    private final Provider<IdentityModel> identityModelProvider;

    public UserLoginStateProvider_Factory(Provider<IdentityModel> identityModelProvider) {
      this.identityModelProvider = identityModelProvider;
    }

    @Override
    public com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider get() {
      // The provider is queried on every call. Whether several login state providers share one
      // IdentityModel therefore depends only on how that provider is scoped.
      return newInstance(identityModelProvider.get());
    }

    public static UserLoginStateProvider_Factory create(
        Provider<IdentityModel> identityModelProvider) {
      return new UserLoginStateProvider_Factory(identityModelProvider);
    }

    public static UserLoginStateProvider newInstance(IdentityModel identityModel) {
      return new UserLoginStateProvider(identityModel);
    }

  }
