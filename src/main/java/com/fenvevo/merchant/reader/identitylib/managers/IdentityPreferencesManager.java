package com.fenvevo.merchant.reader.identitylib.managers;

import android.content.SharedPreferences;

import javax.inject.Inject;

/**
 * What the module remembers of the last login on this device.
 */
public class IdentityPreferencesManager {

    static final String KEY_WAS_LAST_LOGIN_OLD_LOGIN = "was_last_login_old_login";
    static final String KEY_LAST_LOGGED_IN_MERCHANT_CODE = "last_logged_in_merchant_code";

    private final SharedPreferences mSharedPreferences;

    @Inject
    public IdentityPreferencesManager(SharedPreferences sharedPreferences) {
        mSharedPreferences = sharedPreferences;
    }

    /**
     * True when the last login went through the old (pre-AppAuth) login.
     */
    public boolean getWasLastLoginOldLogin() {
        return mSharedPreferences.getBoolean(KEY_WAS_LAST_LOGIN_OLD_LOGIN, false);
    }

    /**
     * Null when no merchant has logged in on this device.
     */
    public String getLastLoggedInMerchantCode() {
        return mSharedPreferences.getString(KEY_LAST_LOGGED_IN_MERCHANT_CODE, null);
    }
}
