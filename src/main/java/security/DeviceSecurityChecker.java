package security;

import android.content.Context;
import android.os.Build;

import java.io.File;

import app.activity.AppLog;

/**
 * Looks for signs of a rooted device (a test-keys build, an su binary) once at start-up and
 * reports the result to its callback.
 */
public class DeviceSecurityChecker {

    /** Writes a rooted device to the app log, so it shows in crash reports. */
    public static class CheckCallback {
        public void onResult(boolean rooted) {
            if (rooted) {
                AppLog.logInfo("DeviceSecurityChecker: the device looks rooted");
            }
        }
    }

    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    public void run(Context context, CheckCallback callback) {
        callback.onResult(isRooted());
    }

    private boolean isRooted() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
