package com.fenvevo.merchant.reader.tracking.stub;

import com.fenvevo.base.analytics.reporting.CrashTracker;

import javax.inject.Inject;

import logging.Logger;

/**
 * Crash tracker of the stand-alone reader module: with no crash reporting service behind it, it
 * writes what it is given to the log.
 */
public class CrashTrackerStub implements CrashTracker {

    @Inject
    public CrashTrackerStub() {
    }

    @Override
    public void logException(Throwable exception) {
        Logger.error("Handled exception: " + exception);
    }

    @Override
    public void setUserIdentifier(String identifier) {
        Logger.debug("Crash reports user: " + identifier);
    }
}
