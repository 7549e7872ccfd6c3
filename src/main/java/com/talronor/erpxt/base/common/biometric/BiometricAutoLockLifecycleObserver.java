package com.talronor.erpxt.base.common.biometric;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.activity.BaseApplication;
import app.biometric.AutoLockTimer;
import app.biometric.BiometricAuthenticator;

/**
 * Watches the whole app going to the background and back (MbrApp adds it to the process
 * lifecycle). Back after the auto-lock time set by the user, the current screen asks for the
 * fingerprint again; without it the app goes back to its sign-in screen.
 */
public class BiometricAutoLockLifecycleObserver implements DefaultLifecycleObserver {
    private final AutoLockTimer timer = new AutoLockTimer();

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        timer.touch();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        boolean expired = timer.isExpired();
        timer.reset();
        Activity activity = BaseApplication.getCurrentActivity();
        if (!expired || !(activity instanceof FragmentActivity)) {
            return;
        }
        new BiometricAuthenticator((FragmentActivity) activity).authenticate(() -> { }, () -> {
            Intent intent = new Intent(activity, BaseApplication.getActivityClass());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }, true);
    }
}
