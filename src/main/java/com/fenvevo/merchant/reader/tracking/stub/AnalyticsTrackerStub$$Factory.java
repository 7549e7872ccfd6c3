/*
 * Toothpick factory that returns a new AnalyticsTrackerStub for every createInstance call. It
 * declares no scope annotations and keeps the scope it is given as the target.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import toothpick.Factory;
import toothpick.Scope;

/** Factory of {@link AnalyticsTrackerStub} */
public final class AnalyticsTrackerStub$$Factory implements Factory<AnalyticsTrackerStub> {
  @Override
  public AnalyticsTrackerStub createInstance(Scope scope) {
    return new AnalyticsTrackerStub();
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
