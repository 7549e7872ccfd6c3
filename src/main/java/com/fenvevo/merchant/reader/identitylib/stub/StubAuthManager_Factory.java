/*
 * Supplies StubAuthManager instances through a single shared factory. create always returns the
 * one instance held by InstanceHolder, while get and newInstance build a new StubAuthManager on
 * every call.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import dagger.internal.Factory;

public final class StubAuthManager_Factory implements Factory {
  @Override
  public StubAuthManager get() {
    return newInstance();
  }

  public static StubAuthManager_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static StubAuthManager newInstance() {
    return new StubAuthManager();
  }

  public static final class InstanceHolder {
    private static final StubAuthManager_Factory INSTANCE = new StubAuthManager_Factory();

    private InstanceHolder() {}

    static StubAuthManager_Factory getInstance() {
      return INSTANCE;
    }
  }
}
