/*
 * Keeps an InvalidTokenHandler reachable through a static accessor. Each constructor call logs its
 * arguments, registers the new object as the static instance, then stores the handler, which
 * getInvalidTokenHandler() returns unchanged.
 */
package com.fenvevo.identity.di;

import logging.Logger;

import android.content.Context;

import com.fenvevo.identity.token.InvalidTokenHandler;

public class IdentityModuleInjectionManager {

    // Last created manager, reachable through getInstance()
    private static IdentityModuleInjectionManager sInstance;
    private final InvalidTokenHandler mInvalidTokenHandler;

    public IdentityModuleInjectionManager(Context context, InvalidTokenHandler invalidTokenHandler) {
        Logger.log("IdentityModuleInjectionManager() called with: context = [" + context + "], invalidTokenHandler = [" + invalidTokenHandler + "]");
        sInstance = this;

        mInvalidTokenHandler = invalidTokenHandler;
    }

    /**
     * Returns null if no manager has been constructed yet; after several constructions it returns
     * the latest one.
     */
    public static IdentityModuleInjectionManager getInstance() {
        Logger.log("getInstance() called");
        return sInstance;
    }

    public InvalidTokenHandler getInvalidTokenHandler() {
        return mInvalidTokenHandler;
    }
}
