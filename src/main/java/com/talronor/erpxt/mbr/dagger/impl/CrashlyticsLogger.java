/*
 * Adapter that forwards each CrashReporter call to the Firebase Crashlytics singleton, fetched
 * anew on every call. MbrApp.createLogger supplies it as the app's crash reporter.
 */
package com.talronor.erpxt.mbr.dagger.impl;

import app.navigation.CrashReporter;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class CrashlyticsLogger
        implements CrashReporter {

    @Override
    public void logMessage(String message) {
        FirebaseCrashlytics.getInstance().log(message);
    }

    @Override
    public void logException(Throwable ex) {
        FirebaseCrashlytics.getInstance().recordException(ex);
    }

    @Override
    public void setUserIdentifier(String userId) {
        FirebaseCrashlytics.getInstance().setUserId(userId);
    }

}
