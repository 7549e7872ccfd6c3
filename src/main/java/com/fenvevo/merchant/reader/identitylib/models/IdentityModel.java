package com.fenvevo.merchant.reader.identitylib.models;

import javax.inject.Inject;

/**
 * The signed-in merchant as the reader module sees it.
 */
public class IdentityModel {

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
