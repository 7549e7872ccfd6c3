/*
 * Toothpick factory that builds a new CrashTrackerStub on each createInstance call. It reports no
 * scope annotations and returns the requesting scope as its target.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import toothpick.Factory;
import toothpick.Scope;

/** Factory of {@link CrashTrackerStub} */
public final class CrashTrackerStub$$Factory implements Factory<CrashTrackerStub> {
  @Override
  public CrashTrackerStub createInstance(Scope scope) {
    return new CrashTrackerStub();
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
