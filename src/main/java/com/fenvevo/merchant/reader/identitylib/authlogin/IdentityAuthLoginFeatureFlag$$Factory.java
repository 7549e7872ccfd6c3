/*
 * Toothpick factory for IdentityAuthLoginFeatureFlag that resolves ConfigProvider, RemoteConfig
 * and IdentityPreferencesManager from the given scope and passes them to the constructor in that
 * order. Both annotation checks return false and getTargetScope returns its argument unchanged, so
 * resolution happens in the caller's scope and each call builds a new flag object.
 */
package com.fenvevo.merchant.reader.identitylib.authlogin;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import toothpick.Factory;

import toothpick.Scope;

public final class IdentityAuthLoginFeatureFlag$$Factory implements Factory<IdentityAuthLoginFeatureFlag> {

  @Override
  public IdentityAuthLoginFeatureFlag createInstance(Scope scope) {
    Scope toothpickScope = getTargetScope(scope);
    ConfigProvider configProvider = toothpickScope.getInstance(ConfigProvider.class);
    RemoteConfig remoteConfiguration = toothpickScope.getInstance(RemoteConfig.class);
    IdentityPreferencesManager identityPreferencesManager = toothpickScope.getInstance(IdentityPreferencesManager.class);
    IdentityAuthLoginFeatureFlag identityAuthLoginFeatureFlag = new IdentityAuthLoginFeatureFlag(configProvider, remoteConfiguration, identityPreferencesManager);
    return identityAuthLoginFeatureFlag;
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
