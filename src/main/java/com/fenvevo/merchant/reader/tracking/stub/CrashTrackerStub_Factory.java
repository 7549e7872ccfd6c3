/*
 * Dagger factory for CrashTrackerStub. create() returns one shared factory held in a lazily loaded
 * holder class, and get() builds a new stub on each call.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import dagger.internal.Factory;

public final class CrashTrackerStub_Factory implements Factory<CrashTrackerStub> {
  @Override
  public CrashTrackerStub get() {
    return newInstance();
  }

  public static CrashTrackerStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrashTrackerStub newInstance() {
    return new CrashTrackerStub();
  }

  public static final class InstanceHolder {
    private static final CrashTrackerStub_Factory INSTANCE = new CrashTrackerStub_Factory();

    private InstanceHolder() {}
  }
}
