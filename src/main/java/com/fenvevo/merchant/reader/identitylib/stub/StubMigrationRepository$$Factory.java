/*
 * Toothpick factory for StubMigrationRepository. createInstance calls the no-argument constructor
 * each time, both annotation checks answer false, and the target scope is the one passed in.
 */
package com.fenvevo.merchant.reader.identitylib.stub;

import toothpick.Factory;
import toothpick.Scope;

/** Factory of {@link StubMigrationRepository} */
public final class StubMigrationRepository$$Factory implements Factory<StubMigrationRepository> {
  @Override
  public StubMigrationRepository createInstance(Scope scope) {
    return new StubMigrationRepository();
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
