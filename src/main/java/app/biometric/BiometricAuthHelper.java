package app.biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.support.PreferencesStore;

public class BiometricAuthHelper {

    /**
     * True for success (0) and none-enrolled (11): the hardware exists even if nothing is enrolled
     * yet.
     */
    public static boolean isHardwareReady() {
        int nCanAuthenticate = BiometricManager.from(BaseApplication.getAppContext()).canAuthenticate();
        return nCanAuthenticate == 0 || nCanAuthenticate == 11;
    }

    /**
     * Only success combined with the user's opt-in returns true. Every other code returns false,
     * with a log for 1, 11 and 12.
     */
    public static boolean canUseBiometricAuth() {
        int nCanAuthenticate = BiometricManager.from(BaseApplication.getAppContext()).canAuthenticate();
        if (nCanAuthenticate != 0) {
            if (nCanAuthenticate == 1) {
                AppLog.logDebug("BiometricAuthHelper: The hardware is unavailable. Try again later");
                return false;
            }
            if (nCanAuthenticate == 11) {
                AppLog.logDebug("BiometricAuthHelper: Register at least one fingerprint in Settings");
                return false;
            }
            if (nCanAuthenticate != 12) {
                return false;
            }
            AppLog.logDebug("BiometricAuthHelper: Your Device does not have a Fingerprint Sensor");
            return false;
        }
        return isAuthEnabled();
    }

    private static boolean isAuthEnabled() {
        boolean z = PreferencesStore.getBoolean(BaseApplication.getAppContext(), "BIOMETRIC_AUTH_ENABLED", false);
        AppLog.logDebug("biometricAuthEnabled: " + z);
        return z;
    }

    /**
     * Minutes, stored as a string. A non-numeric value makes parseInt throw NumberFormatException.
     */
    static int getAutolockTime() {
        return Integer.parseInt(PreferencesStore.getString(BaseApplication.getAppContext(), "BIOMETRIC_AUTOLOCK_TIME", "0"));
    }

    public static boolean isBiometricReady() {
        return !(!isAuthEnabled() || BiometricManager.from(BaseApplication.getAppContext()).canAuthenticate() != 0);
    }

    public static boolean needsEnrollment() {
        return BiometricManager.from(BaseApplication.getAppContext()).canAuthenticate() == 11;
    }

    /**
     * BIOMETRIC_AUTH_INFO_SHOWN is kept. After clearing, the opt-in dialog returns, but the enroll
     * dialog stays suppressed if the user already went to settings from it.
     */
    public static void clearSettings() {
        Context appContext = BaseApplication.getAppContext();
        PreferencesStore.remove(appContext, "BIOMETRIC_AUTH_ENABLED");
        PreferencesStore.remove(appContext, "BIOMETRIC_AUTOLOCK_TIME");
    }

    static void setAuthEnabled(boolean z) {
        PreferencesStore.putBoolean(BaseApplication.getAppContext(), "BIOMETRIC_AUTH_ENABLED", z);
    }

    public static void markInfoShown() {
        PreferencesStore.putBoolean(BaseApplication.getAppContext(), "BIOMETRIC_AUTH_INFO_SHOWN", true);
    }

    static void resetAutolockTime() {
        PreferencesStore.putString(BaseApplication.getAppContext(), "BIOMETRIC_AUTOLOCK_TIME", "0");
    }

    /**
     * Checks presence, not value: a stored false still counts as configured.
     */
    static boolean isAuthNotConfigured() {
        return !PreferencesStore.contains(BaseApplication.getAppContext(), "BIOMETRIC_AUTH_ENABLED");
    }

    static boolean isInfoNotShown() {
        return !PreferencesStore.getBoolean(BaseApplication.getAppContext(), "BIOMETRIC_AUTH_INFO_SHOWN", false);
    }
}
