/*
 * Toothpick factory that builds a new RemoteConfigurationStub on each createInstance call. With no
 * scope or singleton annotation, the target scope is the incoming one.
 */
package com.fenvevo.merchant.reader.tracking.stub;

import toothpick.Factory;
import toothpick.Scope;

/** Factory of {@link RemoteConfigurationStub} */
public final class RemoteConfigurationStub$$Factory implements Factory<RemoteConfigurationStub> {
  @Override
  public RemoteConfigurationStub createInstance(Scope scope) {
    return new RemoteConfigurationStub();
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
