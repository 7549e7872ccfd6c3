package app.logging;

import android.util.Log;

/**
 * Log of the card-reader code under one tag.
 */
public class AppLog {
    private static final String TAG = "CardReader";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
