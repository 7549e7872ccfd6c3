/*
 * Lets Toothpick build AirUsbDiscoveryController through its no-argument constructor, with no
 * singleton or scope binding, so each request gets a new instance.
 */
package com.fenvevo.merchant.reader.controllers;

import toothpick.Factory;

import toothpick.Scope;

@SuppressWarnings("unchecked")
public final class AirUsbDiscoveryController$$Factory implements Factory<AirUsbDiscoveryController> {
  @Override public AirUsbDiscoveryController createInstance(Scope scope) {
    return new AirUsbDiscoveryController();
  }

  @Override public boolean hasProvidesSingletonInScopeAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }

  /**
   * Returns the scope it is given, so the instance belongs to whichever scope asked for it.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
}
