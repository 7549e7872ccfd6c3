/*
 * Toothpick factory that builds a new StubTokenProvider with the no-argument constructor. It
 * reports no scope annotations and returns the incoming scope as its target.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import toothpick.Factory;
import toothpick.Scope;

/** Factory of {@link StubTokenProvider} */
public final class StubTokenProvider$$Factory implements Factory<StubTokenProvider> {
  @Override
  public StubTokenProvider createInstance(Scope scope) {
    return new StubTokenProvider();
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
