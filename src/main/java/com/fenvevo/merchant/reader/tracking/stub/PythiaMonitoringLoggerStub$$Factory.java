/*
 * Toothpick factory for PythiaMonitoringLoggerStub. Each createInstance call builds a fresh
 * logger, both annotation queries return false, and getTargetScope returns its argument unchanged.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import toothpick.Factory;
import toothpick.Scope;

/** Factory of {@link PythiaMonitoringLoggerStub} */
public final class PythiaMonitoringLoggerStub$$Factory implements Factory<PythiaMonitoringLoggerStub> {
  @Override
  public PythiaMonitoringLoggerStub createInstance(Scope scope) {
    return new PythiaMonitoringLoggerStub();
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
