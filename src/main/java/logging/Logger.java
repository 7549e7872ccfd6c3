package logging;

import android.util.Log;

/**
 * Log facade of the card-reader and identity SDK; every line goes to logcat under one tag.
 */
public final class Logger {

    private static final String TAG = "ReaderSdk";

    private Logger() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    /**
     * The arguments are appended to the message, separated by spaces.
     */
    public static void d(String message, Object... args) {
        StringBuilder sb = new StringBuilder(message);
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        Log.d(TAG, sb.toString());
    }
}
