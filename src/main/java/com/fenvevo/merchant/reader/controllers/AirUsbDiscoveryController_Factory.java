/*
 * Dagger factory that builds AirUsbDiscoveryController through its no-argument constructor, giving
 * a fresh instance on each get().
 */
package com.fenvevo.merchant.reader.controllers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AirUsbDiscoveryController_Factory implements Factory<AirUsbDiscoveryController> {
  @Override
  public AirUsbDiscoveryController get() {
    return newInstance();
  }

  // The factory holds no state, so one shared instance, created lazily by the holder class, serves
  // every caller.
  public static AirUsbDiscoveryController_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AirUsbDiscoveryController newInstance() {
    return new AirUsbDiscoveryController();
  }

  public static final class InstanceHolder {
    private static final AirUsbDiscoveryController_Factory INSTANCE = new AirUsbDiscoveryController_Factory();

    private InstanceHolder() {
    }
  }
}
