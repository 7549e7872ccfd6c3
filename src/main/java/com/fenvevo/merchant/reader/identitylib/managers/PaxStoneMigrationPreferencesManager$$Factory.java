/*
 * Builds a PaxStoneMigrationPreferencesManager for Toothpick by resolving SharedPreferences and
 * IdentityModel from the scope it is handed and passing both to the constructor. getTargetScope
 * returns the given scope unchanged, so dependencies come from the caller's own scope. Both
 * annotation checks report false, so nothing here marks the result as a singleton or scoped
 * binding.
 */
package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.SharedPreferences;

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;

import toothpick.Factory;

import toothpick.Scope;

public final class PaxStoneMigrationPreferencesManager$$Factory implements Factory<com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager> {

    @Override
    public com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager createInstance(final Scope scope) {
        Scope targetScope = getTargetScope(scope);
        com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager currentInstance;
        // The two lookups follow the constructor's argument order, preferences first and then the
        // model, and both finish before the manager is constructed.
        SharedPreferences sharedPreferences = targetScope.getInstance(SharedPreferences.class);
        IdentityModel identityModel = targetScope.getInstance(IdentityModel.class);

		currentInstance = new com.fenvevo.merchant.reader.identitylib.managers.PaxStoneMigrationPreferencesManager(sharedPreferences, identityModel);

		return currentInstance;
	}
    
    @Override
    public Scope getTargetScope(final Scope scope) {
    	return scope;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation() {
        return false;
    }

    @Override
    public boolean hasScopeAnnotation() {
        return false;
    }
}
