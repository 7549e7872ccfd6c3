/*
 * Sends one analytics event for a caught certificate exception, with the error message in a Bundle
 * under a single parameter.
 */
package com.fenvevo.merchant.reader.tracking;

import android.os.Bundle;

import analytics.AnalyticsTracker;

public class AppMonitoringTracking {

    private static final String EVENT_CERTIFICATE_EXCEPTION = "certificate_exception_caught";
    private static final String PARAM_ERROR = "error";

    public static void trackCertificateExceptionCaught(AnalyticsTracker tracker, String errorMessage) {
        // Bundle.putString accepts null, so a null message is sent as a null value.
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_ERROR, errorMessage);
        tracker.trackEvent(EVENT_CERTIFICATE_EXCEPTION, bundle);
    }
}
