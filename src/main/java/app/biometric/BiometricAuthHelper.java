/*
 * Answers biometric readiness questions by asking BiometricManager on every call, and keeps the
 * biometric settings in PreferencesStore: the opt-in flag, the autolock minutes as a string, and
 * whether the enrollment info was shown. Nothing is cached here, so each check reflects the
 * current device state and stored values. BiometricAuthenticator writes these keys during the
 * opt-in flow, and AutoLockTimer reads them to decide expiry.
 */
package app.biometric;

import android.content.Context;

import androidx.biometric.BiometricManager;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.support.PreferencesStore;

public class BiometricAuthHelper {

    /**
     * True for success and none-enrolled: the hardware exists even if nothing is enrolled yet.
     */
    public static boolean isHardwareReady() {
        int nCanAuthenticate = BiometricManager.from(BaseApplication.getAppContext()).canAuthenticate();
        return nCanAuthenticate == BiometricManager.BIOMETRIC_SUCCESS || nCanAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    /**
     * Only success combined with the user's opt-in returns true. Every other code returns false,
     * with a log for hardware-unavailable, none-enrolled and no-hardware.
     */
    public static boolean canUseBiometricAuth() {
        int nCanAuthenticate = BiometricManager.from(BaseApplication.getAppContext()).canAuthenticate();
        if (nCanAuthenticate != BiometricManager.BIOMETRIC_SUCCESS) {
            if (nCanAuthenticate == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
                AppLog.logDebug("BiometricAuthHelper: The hardware is unavailable. Try again later");
                return false;
            }
            if (nCanAuthenticate == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
                AppLog.logDebug("BiometricAuthHelper: Register at least one fingerprint in Settings");
                return false;
            }
            if (nCanAuthenticate != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE) {
                return false;
            }
            AppLog.logDebug("BiometricAuthHelper: Your Device does not have a Fingerprint Sensor");
            return false;
        }
        return isAuthEnabled();
    }

    private static boolean isAuthEnabled() {
        // An absent key reads as false, so a user who never answered the opt-in dialog counts as
        // disabled here. isAuthNotConfigured is what tells that case apart.
        boolean enabled = PreferencesStore.getBoolean(BaseApplication.getAppContext(), "BIOMETRIC_AUTH_ENABLED", false);
        AppLog.logDebug("biometricAuthEnabled: " + enabled);
        return enabled;
    }

    static int getAutolockTime() {
        // The minutes are stored as a string. An absent key yields 0, which makes AutoLockTimer
        // expire on any check after touch.
        return Integer.parseInt(PreferencesStore.getString(BaseApplication.getAppContext(), "BIOMETRIC_AUTOLOCK_TIME", "0"));
    }

    public static boolean isBiometricReady() {
        // Equals isAuthEnabled() && canAuthenticate() == BIOMETRIC_SUCCESS. Because of
        // short-circuiting, BiometricManager is only queried once the opt-in is true. Unlike
        // canUseBiometricAuth, no status code is logged.
        return !(!isAuthEnabled() || BiometricManager.from(BaseApplication.getAppContext()).canAuthenticate() != BiometricManager.BIOMETRIC_SUCCESS);
    }

    public static boolean needsEnrollment() {
        // True only when the hardware is present but nothing is enrolled. The opt-in flow uses it
        // to decide whether to offer the enrollment dialog.
        return BiometricManager.from(BaseApplication.getAppContext()).canAuthenticate() == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }

    public static void clearSettings() {
        Context appContext = BaseApplication.getAppContext();
        // Removing both keys makes isAuthNotConfigured true again, so the opt-in dialog returns.
        // BIOMETRIC_AUTH_INFO_SHOWN is kept.
        PreferencesStore.remove(appContext, "BIOMETRIC_AUTH_ENABLED");
        PreferencesStore.remove(appContext, "BIOMETRIC_AUTOLOCK_TIME");
    }

    static void setAuthEnabled(boolean enabled) {
        PreferencesStore.putBoolean(BaseApplication.getAppContext(), "BIOMETRIC_AUTH_ENABLED", enabled);
    }

    public static void markInfoShown() {
        PreferencesStore.putBoolean(BaseApplication.getAppContext(), "BIOMETRIC_AUTH_INFO_SHOWN", true);
    }

    static void resetAutolockTime() {
        PreferencesStore.putString(BaseApplication.getAppContext(), "BIOMETRIC_AUTOLOCK_TIME", "0");
    }

    static boolean isAuthNotConfigured() {
        // Checks presence, not value, so a stored false still counts as configured.
        return !PreferencesStore.contains(BaseApplication.getAppContext(), "BIOMETRIC_AUTH_ENABLED");
    }

    static boolean isInfoNotShown() {
        return !PreferencesStore.getBoolean(BaseApplication.getAppContext(), "BIOMETRIC_AUTH_INFO_SHOWN", false);
    }
}
