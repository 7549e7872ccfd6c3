/*
 * Supplies BaseChromeClient objects: get() delegates to newInstance(), which calls the no-argument
 * constructor, so each request yields a new client.
 */
package com.fenvevo.base.common.webview;

import dagger.internal.Factory;

@SuppressWarnings("nullness")
public final class BaseChromeClient_Factory implements Factory {
  @Override
  public BaseChromeClient get() {
    return newInstance();
  }

  public static BaseChromeClient_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static BaseChromeClient newInstance() {
    return new BaseChromeClient();
  }

  public static final class InstanceHolder {
    /**
     * The one shared factory that create() returns, built once when InstanceHolder is first
     * loaded.
     */
    private static final BaseChromeClient_Factory INSTANCE = new BaseChromeClient_Factory();

    private InstanceHolder() {}

    static BaseChromeClient_Factory getInstance() {
      return INSTANCE;
    }
  }
}
