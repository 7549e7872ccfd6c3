/*
 * Supplies StubRefreshTokenProvider objects. create hands out the one factory kept in the nested
 * InstanceHolder, which is built when that holder class is first initialized, and each get call
 * still constructs a new provider.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import dagger.internal.Factory;

public final class StubRefreshTokenProvider_Factory implements Factory {
  @Override
  public StubRefreshTokenProvider get() {
    return newInstance();
  }

  public static StubRefreshTokenProvider_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static StubRefreshTokenProvider newInstance() {
    return new StubRefreshTokenProvider();
  }

  public static final class InstanceHolder {
    private static final StubRefreshTokenProvider_Factory INSTANCE = new StubRefreshTokenProvider_Factory();

    private InstanceHolder() {}

    static StubRefreshTokenProvider_Factory getInstance() {
      return INSTANCE;
    }
  }
}
