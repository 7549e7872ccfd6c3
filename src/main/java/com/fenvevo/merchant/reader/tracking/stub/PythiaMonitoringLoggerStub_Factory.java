/*
 * Dagger factory for PythiaMonitoringLoggerStub. create() always returns the same factory object,
 * while get() and newInstance() construct a new stub each time they are called.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import dagger.internal.Factory;

public final class PythiaMonitoringLoggerStub_Factory implements
    Factory<PythiaMonitoringLoggerStub> {
  @Override
  public PythiaMonitoringLoggerStub get() {
    return newInstance();
  }

  public static PythiaMonitoringLoggerStub_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PythiaMonitoringLoggerStub newInstance() {
    return new PythiaMonitoringLoggerStub();
  }

  /**
   * The JVM loads this holder on the first create() call, so the shared factory is built once and
   * only when it is first needed.
   */
  public static final class InstanceHolder {
    private static final PythiaMonitoringLoggerStub_Factory INSTANCE = new PythiaMonitoringLoggerStub_Factory();

    private InstanceHolder() {}
  }
}
