/*
 * Receives an analytics tracker and the identity preferences manager through constructor
 * injection. It keeps both in final fields that are assigned once, when the injector builds the
 * object.
 */
package com.fenvevo.merchant.reader.identitylib.tracking;

import analytics.AnalyticsTracker;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import javax.inject.Inject;

/**
 * Reports the registration of a reader serial number for the merchant.
 */
public class RegisterSerialNumberTracking {

    private final AnalyticsTracker mAnalyticsTracker;

    private final IdentityPreferencesManager mIdentityPreferencesManager;

    /**
     * The injector supplies both arguments, so neither field needs setting after construction.
     */
    @Inject
    public RegisterSerialNumberTracking(AnalyticsTracker analyticsTracker, IdentityPreferencesManager identityPreferencesManager) {
        mAnalyticsTracker = analyticsTracker;
        mIdentityPreferencesManager = identityPreferencesManager;
    }
}
