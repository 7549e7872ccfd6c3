/*
 * Supplies BaseJSInterface objects; get() and newInstance() both construct a fresh instance on
 * each call, since the factory holds no state and caches nothing.
 */
package com.fenvevo.base.common.webview;

import dagger.internal.Factory;

@SuppressWarnings("nullness")
public final class BaseJSInterface_Factory implements Factory {
  @Override
  public BaseJSInterface get() {
    return newInstance();
  }

  public static BaseJSInterface_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BaseJSInterface newInstance() {
    return new BaseJSInterface();
  }

  public static final class InstanceHolder {
    /**
     * The only factory that create() returns; loading the InstanceHolder class is what makes this
     * setup happen once.
     */
    private static final BaseJSInterface_Factory INSTANCE = new BaseJSInterface_Factory();

    private InstanceHolder() {}

    static BaseJSInterface_Factory getInstance() {
      return INSTANCE;
    }
  }
}
