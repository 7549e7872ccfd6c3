/*
 * Supplies CrashlyticsHelper objects to dependency injection; create() returns one shared factory,
 * and each get() builds a new helper.
 */
package com.fenvevo.base.analytics.reporting;

import dagger.internal.Factory;

public final class CrashlyticsHelper_Factory implements Factory {
  @Override
  public CrashlyticsHelper get() {
    return newInstance();
  }

  public static CrashlyticsHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CrashlyticsHelper newInstance() {
    return new CrashlyticsHelper();
  }

  /**
   * Java initialises this holder on first use, so INSTANCE is built lazily and only once.
   */
  public static final class InstanceHolder {
    private static final CrashlyticsHelper_Factory INSTANCE = new CrashlyticsHelper_Factory();

    private InstanceHolder() {
    }
  }
}
