/*
 * Dagger factory for JsonRpcCallResultLogger. create() always returns one shared factory object,
 * while get() and newInstance() build a new logger on every call.
 */
package com.fenvevo.merchant.reader.monitoring;

import dagger.internal.Factory;

public final class JsonRpcCallResultLogger_Factory implements Factory<JsonRpcCallResultLogger> {
  @Override
  public JsonRpcCallResultLogger get() {
    return newInstance();
  }

  public static JsonRpcCallResultLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static JsonRpcCallResultLogger newInstance() {
    return new JsonRpcCallResultLogger();
  }

  /**
   * The JVM initializes this holder once, on the first call to create(), so INSTANCE is built
   * lazily and only once.
   */
  public static final class InstanceHolder {
    private static final JsonRpcCallResultLogger_Factory INSTANCE = new JsonRpcCallResultLogger_Factory();

    private InstanceHolder() {}
  }
}
