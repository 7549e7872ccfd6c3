/*
 * Supplies LoginFlowPythiaTracking instances. Each one is constructed with no arguments, then its
 * PythiaMonitoringLogger field is assigned through LoginFlowPythiaTracking_MembersInjector, with
 * the logger taken from the stored provider on each get.
 */
package com.fenvevo.merchant.reader.identitylib.tracking;

import dagger.internal.Factory;

import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger;

import javax.inject.Provider;

public final class LoginFlowPythiaTracking_Factory implements Factory {

    private final Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider;

    public LoginFlowPythiaTracking_Factory(Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
      this.pythiaMonitoringLoggerProvider = pythiaMonitoringLoggerProvider;
    }

    @Override
    public com.fenvevo.merchant.reader.identitylib.tracking.LoginFlowPythiaTracking get() {
      // Until the next line runs, the new tracker has no logger. Code that calls newInstance
      // directly must inject a logger itself.
      LoginFlowPythiaTracking instance = newInstance();
      LoginFlowPythiaTracking_MembersInjector.injectPythiaMonitoringLogger(instance, pythiaMonitoringLoggerProvider.get());
      return instance;
    }

    /**
     * Wraps the given logger provider in a new factory; nothing is read from the provider until
     * get is called.
     */
    public static LoginFlowPythiaTracking_Factory create(
        Provider<PythiaMonitoringLogger> pythiaMonitoringLoggerProvider) {
      return new LoginFlowPythiaTracking_Factory(pythiaMonitoringLoggerProvider);
    }

    public static LoginFlowPythiaTracking newInstance() {
      return new LoginFlowPythiaTracking();
    }

  }
