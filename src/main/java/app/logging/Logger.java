package app.logging;

import android.util.Log;

/**
 * Log of the app's own screens and helpers under one tag.
 */
public final class Logger {
    private static final String TAG = "App";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
