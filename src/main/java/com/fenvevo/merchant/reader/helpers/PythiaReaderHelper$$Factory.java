/*
 * Toothpick factory that builds a PythiaReaderHelper by resolving its monitoring logger and its
 * labels-and-tags helper from the scope and passing both to the constructor. getTargetScope
 * returns the scope it is given and both annotation checks return false, so lookups run in the
 * caller's scope.
 */
package com.fenvevo.merchant.reader.helpers;

import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper;
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import toothpick.Factory;

import toothpick.Scope;

public final class PythiaReaderHelper$$Factory implements Factory<PythiaReaderHelper> {

  @Override
  public PythiaReaderHelper createInstance(Scope scope) {
    Scope toothpickScope = getTargetScope(scope);
    PythiaMonitoringLogger pythiaMonitoringLogger = toothpickScope.getInstance(PythiaMonitoringLogger.class);
    PythiaLabelsAndTagsHelper pythiaLabelsAndTagsHelper = toothpickScope.getInstance(PythiaLabelsAndTagsHelper.class);
    // A new helper is constructed on every createInstance call, and this factory keeps no
    // reference to it.
    PythiaReaderHelper pythiaReaderHelper = new PythiaReaderHelper(pythiaMonitoringLogger, pythiaLabelsAndTagsHelper);
    return pythiaReaderHelper;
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
