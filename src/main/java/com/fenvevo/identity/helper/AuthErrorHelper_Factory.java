/*
 * Supplies AuthErrorHelper instances for dependency injection: get and newInstance build a fresh
 * helper on every call, while create returns one shared factory held in the nested holder class.
 */
package com.fenvevo.identity.helper;

import dagger.internal.Factory;

public final class AuthErrorHelper_Factory implements Factory {
  @Override
  public AuthErrorHelper get() {
    return newInstance();
  }

  public static AuthErrorHelper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static AuthErrorHelper newInstance() {
    return new AuthErrorHelper();
  }

  public static final class InstanceHolder {
    private static final AuthErrorHelper_Factory INSTANCE = new AuthErrorHelper_Factory();

    private InstanceHolder() {
    }

    static AuthErrorHelper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
