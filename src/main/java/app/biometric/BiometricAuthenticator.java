/*
 * Drives the biometric UI for one FragmentActivity: an opt-in dialog on first use, an optional
 * enrollment dialog that opens system settings, and a BiometricPrompt that hides the activity
 * content until an outcome arrives. authenticateIfNeeded shows the opt-in dialog only while no
 * opt-in preference is stored and the hardware exists; otherwise it runs its callback at once. The
 * answer is saved through BiometricAuthHelper before the callback runs. authenticate is called on
 * its own and reports the prompt outcome through its success and failure callbacks, which run on
 * the main executor.
 */
package app.biometric;

import app.dialog2.DialogUtils;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.binding.ResourceUtils;
import app.callback.Callback2;
import app.resources4.DrawableIds;
import resources4.ResourceIds;
import app.support2.DialogFactory;

import java.util.concurrent.Executor;

public class BiometricAuthenticator {
    private final FragmentActivity activity;
    /**
     * Only onAuthenticationFailed changes this. It goes back to 0 on reaching 3.
     */
    private int failedAttempts = 0;

    public BiometricAuthenticator(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * cancelMeansFailure picks biometric_prompt_negative_cancel over
     * biometric_prompt_negative_default; it is the same flag authenticate receives.
     */
    private static BiometricPrompt.PromptInfo buildPromptInfo(boolean cancelMeansFailure) {
        // Confirmation is off, so a passive match succeeds without an extra tap. Device
        // credentials are disallowed, which makes the builder require the negative button text set
        // here.
        return new BiometricPrompt.PromptInfo.Builder().setTitle(ResourceUtils.getResourceString(ResourceIds.biometric_prompt_title)).setSubtitle(ResourceUtils.getResourceString(ResourceIds.biometric_prompt_subtitle)).setNegativeButtonText(ResourceUtils.getResourceString(cancelMeansFailure ? ResourceIds.biometric_prompt_negative_cancel : ResourceIds.biometric_prompt_negative_default)).setConfirmationRequired(false).setDeviceCredentialAllowed(false).build();
    }

    private void handleSettingsClick(DialogInterface dialogInterface, int i) {
        // Declining returns before BIOMETRIC_AUTH_INFO_SHOWN is written.
        if (i == DialogInterface.BUTTON_NEGATIVE) {
            return;
        }
        BiometricAuthHelper.markInfoShown();
        Intent enrollIntent = getEnrollIntent();
        PackageManager packageManager = this.activity.getPackageManager();
        // When no activity resolves the enroll intent, the general settings screen is opened
        // instead, so startActivityForResult is never given an intent without a handler. Both
        // paths use the same request code, so one result branch covers them.
        if (enrollIntent != null && enrollIntent.resolveActivity(packageManager) != null) {
            this.activity.startActivityForResult(enrollIntent, 3037);
        } else {
            this.activity.startActivityForResult(new Intent("android.settings.SETTINGS"), 3037);
        }
    }

    private void handleEnableDialogClick(Callback2 callback, DialogInterface dialogInterface, int i) {
        // Any button other than BUTTON_POSITIVE stores false. Either way the preference key now
        // exists, so isAuthNotConfigured turns false and this opt-in dialog is not shown again
        // until clearSettings.
        boolean enabled = i == DialogInterface.BUTTON_POSITIVE;
        // The autolock time goes back to 0 whichever button was pressed.
        BiometricAuthHelper.resetAutolockTime();
        BiometricAuthHelper.setAuthEnabled(enabled);
        // The enroll dialog appears only after an opt-in, only while the info flag is unset, and
        // only when no biometric is enrolled. callback.run follows immediately, without waiting
        // for that dialog to be answered.
        if (enabled && BiometricAuthHelper.isInfoNotShown() && BiometricAuthHelper.needsEnrollment()) {
            showEnrollDialog();
        }
        callback.run();
    }

    private void showEnrollDialog() {
        DialogFactory.createCancelableDialog(this.activity, 0, ResourceIds.biometric_enroll_title, this.activity.getString(ResourceIds.biometric_enroll_message), ResourceIds.biometric_enroll_positive, ResourceIds.biometric_enroll_negative, (dialogInterface, i) -> handleSettingsClick(dialogInterface, i)).show();
    }

    /**
     * callback runs on success, failureCallback on failure paths. cancelMeansFailure decides how a
     * user cancel is treated: as failure with the content left hidden, or as success with the
     * content shown.
     */
    public void authenticate(final Callback2 callback, final Callback2 failureCallback, final boolean cancelMeansFailure) {
        // With the main executor, the visibility changes and callbacks below run on the UI thread.
        Executor executor = ContextCompat.getMainExecutor(this.activity);
        // android.R.id.content is the activity's content root. Hiding it leaves the screen blank
        // behind the prompt.
        final View contentView = this.activity.getWindow().findViewById(android.R.id.content);
        BiometricPrompt.AuthenticationCallback authenticationCallback = new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                // Both user cancels return before the error dialog and the default handling below,
                // so errString is never shown for them.
                if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON || errorCode == BiometricPrompt.ERROR_USER_CANCELED) {
                    if (cancelMeansFailure) {
                        if (failureCallback != null) {
                            failureCallback.run();
                            return;
                        }
                        return;
                    } else {
                        contentView.setVisibility(View.VISIBLE);
                        if (callback != null) {
                            callback.run();
                            return;
                        }
                        return;
                    }
                }
                super.onAuthenticationError(errorCode, errString);
                // ERROR_CANCELED shows no dialog and never triggers failureCallback.
                if (errorCode != BiometricPrompt.ERROR_CANCELED) {
                    // Every other error code shows the system-supplied errString in an error
                    // dialog.
                    DialogUtils.showError(activity, errString.toString());
                }
                if (!cancelMeansFailure) {
                    contentView.setVisibility(View.VISIBLE);
                }
                if (errorCode == BiometricPrompt.ERROR_CANCELED || failureCallback == null) {
                    return;
                }
                failureCallback.run();
            }

            @Override
            public void onAuthenticationFailed() {
                super.onAuthenticationFailed();
                // The counter is a field that authenticate does not reset, so misses carry over
                // across prompts on this instance. Every third miss calls failureCallback and
                // restarts the count.
                failedAttempts++;
                if (failedAttempts == 3) {
                    failedAttempts = 0;
                    if (failureCallback != null) {
                        failureCallback.run();
                    }
                }
            }

            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                // Success reveals the content regardless of cancelMeansFailure.
                contentView.setVisibility(View.VISIBLE);
                if (callback != null) {
                    callback.run();
                }
            }
        };
        // Shown again on success, or on an error when cancelMeansFailure is false. With
        // cancelMeansFailure true an error leaves it hidden.
        contentView.setVisibility(View.GONE);
        // A new BiometricPrompt bound to this activity is built and shown on every call.
        // cancelMeansFailure affects the prompt only through its negative button text.
        new BiometricPrompt(this.activity, executor, authenticationCallback).authenticate(buildPromptInfo(cancelMeansFailure));
    }

    public Intent getEnrollIntent() {
        // Some manufacturers, matched case-insensitively on Build.MANUFACTURER, get either the
        // general settings screen or an explicit fingerprint settings component instead of the
        // standard actions.
        if (Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
            return new Intent("android.settings.SETTINGS");
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("HUAWEI") || Build.MANUFACTURER.equalsIgnoreCase("HONOR")) {
            Intent intent = new Intent();
            ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.fingerprint.FingerprintSettingsActivity");
            intent.setAction("android.intent.action.VIEW");
            intent.setComponent(componentName);
            return intent;
        }
        // Otherwise the action follows the API level: 30 and up gets biometric enroll, 28 and 29
        // get fingerprint enroll, and older versions get the security settings screen.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? new Intent("android.settings.BIOMETRIC_ENROLL") : Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? new Intent("android.settings.FINGERPRINT_ENROLL") : new Intent("android.settings.SECURITY_SETTINGS");
    }

    public void authenticateIfNeeded(final Callback2 callback) {
        // Both conditions must hold. A stored answer, true or false, or a status other than
        // success or none-enrolled skips straight to the callback; for example, a device with no
        // sensor never sees the opt-in.
        if (BiometricAuthHelper.isAuthNotConfigured() && BiometricAuthHelper.isHardwareReady()) {
            Context context = this.activity;
            DialogFactory.createDefaultDialog(context, DrawableIds.biometric_dialog_icon, ResourceIds.biometric_enable_title, context.getString(ResourceIds.biometric_enable_message), (dialogInterface, i) -> handleEnableDialogClick(callback, dialogInterface, i)).show();
        } else {
            callback.run();
        }
    }
}
