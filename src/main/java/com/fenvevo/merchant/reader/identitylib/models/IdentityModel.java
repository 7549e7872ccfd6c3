package com.fenvevo.merchant.reader.identitylib.models;

import com.fenvevo.identity.auth.AuthManager;
import com.fenvevo.merchant.reader.identitylib.authlogin.IdentityAuthLoginFeatureFlag;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

import javax.inject.Inject;

/**
 * The signed-in merchant as the reader module sees it.
 */
public class IdentityModel {

    @Inject
    public IdentityAuthLoginFeatureFlag mIdentityAuthLoginFeatureFlag;

    @Inject
    public AuthManager mAuthManager;

    @Inject
    public IdentityPreferencesManager mIdentityPreferencesManager;

    private String mServerCurrencyCode;
    private boolean mLoggedIn;

    @Inject
    public IdentityModel() {
    }

    /**
     * The ISO 4217 code of the merchant's currency, as the server reported it at sign-in.
     */
    public String getServerCurrencyCode() {
        return mServerCurrencyCode;
    }

    public boolean isLoggedIn() {
        return mLoggedIn;
    }

    public void onLoggedIn(String serverCurrencyCode) {
        mServerCurrencyCode = serverCurrencyCode;
        mLoggedIn = true;
    }
}
