package com.fenvevo.merchant.reader.tracking.stub;

import android.os.Bundle;

import javax.inject.Inject;

import analytics.AnalyticsTracker;
import logging.Logger;

/**
 * Analytics tracker of the stand-alone reader module: with no analytics service behind it, each
 * event becomes a log line.
 */
public class AnalyticsTrackerStub implements AnalyticsTracker {

    @Inject
    public AnalyticsTrackerStub() {
    }

    @Override
    public void trackEvent(String event, Bundle params) {
        Logger.debug("Analytics event: " + event + (params != null ? " " + params : ""));
    }
}
