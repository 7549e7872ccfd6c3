/*
 * Toothpick factory that builds a JsonRpcCallResultLogger with its no-argument constructor and
 * does not use the scope it is given. Both annotation checks return false, so the logger is
 * unscoped and built anew on each request.
 */
package com.fenvevo.merchant.reader.monitoring;

import toothpick.Factory;
import toothpick.Scope;

/** Factory of {@link JsonRpcCallResultLogger} */
public final class JsonRpcCallResultLogger$$Factory implements Factory<JsonRpcCallResultLogger> {
  @Override
  public JsonRpcCallResultLogger createInstance(Scope scope) {
    return new JsonRpcCallResultLogger();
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
