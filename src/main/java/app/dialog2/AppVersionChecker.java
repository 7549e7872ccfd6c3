/*
 * Asks the server whether the installed build must be updated and, if so, replaces the current
 * screen with the download screen. showUpdateIfRequired reads the long version code and sends it
 * to one of two version endpoints, chosen by whether the application is busy. It acts only on a
 * status of 1. Any failure, including a missing package entry or a network error, is logged and
 * treated as no update needed.
 */
package app.dialog2;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import com.talronor.erpxt.base.model.AndroidAppVersionStatus;
import com.talronor.erpxt.base.ui.exceptions.DownloadNewVersionExceptionActivity;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.api.CallSyncExecutor;

public class AppVersionChecker {
    private final Activity activity;

    public AppVersionChecker(Activity activity) {
        this.activity = activity;
    }

    /**
     * PackageInfoCompat returns the long version code on every API level, and it is sent to the
     * server as a decimal string: 1234 becomes "1234".
     */
    private String getVersionCode() throws PackageManager.NameNotFoundException {
        PackageManager pm = activity.getPackageManager();
        PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), 0);
        long code = PackageInfoCompat.getLongVersionCode(pi);
        return String.valueOf(code);
    }

    private void launchActivity(Intent intent) {
        activity.startActivity(intent);
        // Only an action-less, explicit intent, such as the one for the download screen, marks the
        // current activity's own intent with the ExternalIntentStarted extra.
        if (intent.getAction() == null)
            activity.getIntent().putExtra("ExternalIntentStarted", true);
    }

    /**
     * Returns true only when the download screen was started and this activity finished; a
     * disabled check returns false without contacting the server.
     */
    public boolean showUpdateIfRequired() {
        if (BaseApplication.getAppComponents().getConfig().isVersionCheckDisabled())
            return false;

        try {
            final String versionCode = getVersionCode();
            AndroidAppVersionStatus result = !BaseApplication.isBusy()
                    ? CallSyncExecutor.executeSync(BaseApplication.getSessionState().getVersionApi().getVersionStatus(versionCode))
                    : CallSyncExecutor.executeSync(BaseApplication.getSessionState().getVersionApi().getVersionStatusWhenBusy(versionCode));

            if (result.VersionStatus == 1) {
                Intent intent = new Intent(activity, DownloadNewVersionExceptionActivity.class);
                launchActivity(intent);
                activity.finish();
                return true;
            }
        } catch (Exception ex) {
            AppLog.logWithException("DownloadNewVersion", ex);
        }
        return false;
    }
}
