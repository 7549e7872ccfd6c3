/*
 * Toothpick factory for StubRefreshTokenProvider. Each createInstance call returns a fresh
 * instance, and because no scope annotation is declared, getTargetScope hands back the given scope
 * unchanged.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import toothpick.Factory;
import toothpick.Scope;

/** Factory of {@link StubRefreshTokenProvider} */
public final class StubRefreshTokenProvider$$Factory implements Factory<StubRefreshTokenProvider> {
  @Override
  public StubRefreshTokenProvider createInstance(Scope scope) {
    return new StubRefreshTokenProvider();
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
