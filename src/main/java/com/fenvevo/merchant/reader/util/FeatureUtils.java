package com.fenvevo.merchant.reader.util;

import android.preference.PreferenceManager;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;

public class FeatureUtils {

    /**
     * A feature switched on in the device settings of a test build; off unless set.
     */
    @SuppressWarnings("deprecation")
    public static boolean isFeatureEnabled(String feature) {
        return PreferenceManager.getDefaultSharedPreferences(ReaderModuleCoreState.Instance().getContext())
                .getBoolean(feature, false);
    }
}
