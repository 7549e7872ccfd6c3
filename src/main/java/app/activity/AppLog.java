package app.activity;

import android.util.Log;

import app.resources4.ResourceIds;

public class AppLog {
    /**
     * Evaluated when the class first loads; BaseApplication.onCreate must have set the context by
     * then.
     */
    private static String logTag = BaseApplication.getAppContext().getString(ResourceIds.logTag);

    public static void logStackTrace(Throwable e) {
        // The trace is built but not written anywhere
        Log.getStackTraceString(e);
    }

    public static void logDebug(String s) {
        // Debug output is disabled
    }

    /**
     * Whether logDebug writes anything; callers skip building costly debug text when it does not.
     */
    public static boolean isDebugEnabled() {
        return false;
    }

    public static void logVerbose(String s) {
        // Verbose output is disabled
    }

    /**
     * The logging methods that do work need BaseApplication's logger to exist; before that they
     * throw NullPointerException.
     */
    public static void logInfo(String s) {
        BaseApplication.getLogger().logMessage(s);
    }

    public static void logWithException(String s, Exception e) {
        BaseApplication.getLogger().logException(e);
        // A null exception message is appended as "null".
        BaseApplication.getLogger().logMessage(s + " | " + e.getMessage());
    }

    public static void logException(Throwable throwable) {
        AppLog.logStackTrace(throwable);
        BaseApplication.getLogger().logException(throwable);
    }

    public static void logMessage(String msg) {
        BaseApplication.getLogger().logMessage(msg);
    }
}
