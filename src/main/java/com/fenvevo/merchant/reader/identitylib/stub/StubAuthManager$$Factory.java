/*
 * Toothpick factory that builds a new StubAuthManager on each createInstance call. It declares no
 * scope annotations, so getTargetScope returns the scope it receives.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import toothpick.Factory;
import toothpick.Scope;

/** Factory of {@link StubAuthManager} */
public final class StubAuthManager$$Factory implements Factory<StubAuthManager> {
  @Override
  public StubAuthManager createInstance(Scope scope) {
    return new StubAuthManager();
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
