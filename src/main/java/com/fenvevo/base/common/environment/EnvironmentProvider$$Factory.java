/*
 * Builds EnvironmentProvider for Toothpick with its no-argument constructor. Both scope checks
 * return false, so the binding is unscoped and each request gets a new instance.
 */
package com.fenvevo.base.common.environment;

import toothpick.Factory;
import toothpick.Scope;

/** Factory of {@link EnvironmentProvider} */
public final class EnvironmentProvider$$Factory implements Factory<EnvironmentProvider> {
  @Override
  public EnvironmentProvider createInstance(Scope scope) {
    return new EnvironmentProvider();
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
