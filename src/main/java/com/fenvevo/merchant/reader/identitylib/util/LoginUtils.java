package com.fenvevo.merchant.reader.identitylib.util;

import android.preference.PreferenceManager;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;

public class LoginUtils {

    /**
     * True when a merchant has logged in on this device before, so the login can resume without
     * asking for the merchant again.
     */
    @SuppressWarnings("deprecation")
    public static boolean canLogInImmediately() {
        IdentityPreferencesManager preferences = new IdentityPreferencesManager(
                PreferenceManager.getDefaultSharedPreferences(ReaderModuleCoreState.Instance().getContext()));
        return preferences.getLastLoggedInMerchantCode() != null;
    }
}
