/*
 * Toothpick factory that builds an AutoReceiptFeatureFlag by looking up RemoteConfig and
 * IdentityModel in the scope it is given. createInstance constructs a new flag on each call, and
 * both flag methods report no scope annotation.
 */
package com.fenvevo.merchant.reader.autoreceipt;

import com.fenvevo.analyticskit.RemoteConfig;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import toothpick.Factory;

import toothpick.Scope;

public final class AutoReceiptFeatureFlag$$Factory implements Factory<AutoReceiptFeatureFlag> {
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
        // Returns the scope unchanged, so both dependencies resolve from whichever scope calls
        // createInstance.
        return scope;
    }

    @Override
    public AutoReceiptFeatureFlag createInstance(Scope scope) {
        Scope targetScope = getTargetScope(scope);
        return new AutoReceiptFeatureFlag(targetScope.getInstance(RemoteConfig.class), targetScope.getInstance(IdentityModel.class));
    }
}
