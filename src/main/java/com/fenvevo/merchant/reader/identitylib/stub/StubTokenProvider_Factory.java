/*
 * Supplies StubTokenProvider objects through one factory shared from InstanceHolder. The factory
 * holds no state, so all callers of create share it, and every get or newInstance call returns a
 * fresh StubTokenProvider.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import dagger.internal.Factory;

public final class StubTokenProvider_Factory implements Factory {
  @Override
  public StubTokenProvider get() {
    return newInstance();
  }

  public static StubTokenProvider_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static StubTokenProvider newInstance() {
    return new StubTokenProvider();
  }

  public static final class InstanceHolder {
    private static final StubTokenProvider_Factory INSTANCE = new StubTokenProvider_Factory();

    private InstanceHolder() {}

    static StubTokenProvider_Factory getInstance() {
      return INSTANCE;
    }
  }
}
