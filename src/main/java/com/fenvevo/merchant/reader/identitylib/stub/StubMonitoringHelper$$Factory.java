/*
 * Toothpick factory that makes a new StubMonitoringHelper for each createInstance call. With no
 * scope or singleton annotation, it leaves the caller's scope as the target scope.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import toothpick.Factory;
import toothpick.Scope;

/** Factory of {@link StubMonitoringHelper} */
public final class StubMonitoringHelper$$Factory implements Factory<StubMonitoringHelper> {
  @Override
  public StubMonitoringHelper createInstance(Scope scope) {
    return new StubMonitoringHelper();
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
