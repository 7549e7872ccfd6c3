/*
 * Static logging entry points for tagged messages and throwables; logError forwards to
 * logThrowable, which renders the throwable's stack trace to text through Log.
 */
package app.support;

import android.util.Log;

public class AppLog {
    public static void debug(String tag, String msg) {
    }

    public static void info(String tag, String msg) {
    }

    /**
     * Log.getStackTraceString also includes the cause chain.
     */
    public static void logThrowable(String message, Throwable tr) {
        String stackTrace = Log.getStackTraceString(tr);
    }

    public static void logError(String message, Throwable tr)
    {
        logThrowable(message, tr);
    }

    public static void logException(String message, String file_url, Exception e) {
    }
}
