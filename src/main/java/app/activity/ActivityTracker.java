/*
 * Lifecycle callbacks that point BaseApplication's current activity at whichever activity is
 * pre-created, created, started or resumed, and toggle the secure window flag: it is cleared on
 * resume and set on pause only when biometric authentication is ready. Stopped, destroyed and
 * save-state callbacks do nothing.
 */
package app.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.WindowManager;

import app.biometric.BiometricAuthHelper;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {

    public void onActivityResumed(Activity activity) {
        BaseApplication.setCurrentActivity(activity);
        // Clearing on each resume undoes any flag the pause handler set, so the content is hidden
        // only while the activity is in the background.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Hide the window content from the recent apps screen
        if (BiometricAuthHelper.isBiometricReady()) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        BaseApplication.setCurrentActivity(activity);
    }

    public void onActivityPreCreated(Activity activity, Bundle savedInstanceState) {
        BaseApplication.setCurrentActivity(activity);
    }

    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BaseApplication.setCurrentActivity(activity);
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
