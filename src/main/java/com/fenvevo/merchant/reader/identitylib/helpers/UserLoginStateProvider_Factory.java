package com.fenvevo.merchant.reader.identitylib.helpers;

import di.Provider;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import providers.InstanceProvider;

/**
 * Builds a UserLoginStateProvider on demand. Each get() call fetches an IdentityModel from the
 * provider and returns a new instance; nothing is cached here.
 */
public final class UserLoginStateProvider_Factory implements Provider {

    private final InstanceProvider<IdentityModel> identityModelProvider;

    public UserLoginStateProvider_Factory(InstanceProvider<IdentityModel> identityModelProvider) {
      this.identityModelProvider = identityModelProvider;
    }

    @Override
    public com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider get() {
      return newInstance(identityModelProvider.get());
    }

    public static UserLoginStateProvider_Factory create(
        InstanceProvider<IdentityModel> identityModelProvider) {
      return new UserLoginStateProvider_Factory(identityModelProvider);
    }

    public static UserLoginStateProvider newInstance(IdentityModel identityModel) {
      return new UserLoginStateProvider(identityModel);
    }

  }
