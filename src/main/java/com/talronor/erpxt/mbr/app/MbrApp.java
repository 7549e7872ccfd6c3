/*
 * Application class for this app. It supplies the base application with its crash reporter,
 * dependency graph, overlay flag and launcher activity, then sets shared static app settings and
 * wires process-wide hooks at start-up. The overridden create and needs methods are hooks for the
 * base class. onCreate runs the start-up sequence in a fixed order and ends with the device check.
 */
package com.talronor.erpxt.mbr.app;

import app.dialog2.LocaleUtils;

import component.AppComponent;
import component.AppComponentBuilder;
import component.AppModule;

import android.app.Activity;

import androidx.lifecycle.ProcessLifecycleOwner;

import app.navigation.CrashReporter;
import app.activity.BaseApplication;
import app.generated.res.BooleanFlags;

import com.talronor.erpxt.base.common.biometric.BiometricAutoLockLifecycleObserver;
import com.talronor.erpxt.base.model.enums.ServicesLoginOption;
import com.talronor.erpxt.mbr.dagger.impl.CrashlyticsLogger;
import com.talronor.erpxt.mbr.ui.login.embeded.LoginActivityMbr;

import app.support2.EmulatorDetector;

import security.DeviceSecurityChecker;

import v1.AppComponents;

public class MbrApp extends BaseApplication {

    /**
     * Casts the shared static component to this app's type, so the stored object must be an
     * AppComponent or a ClassCastException follows.
     */
    public static AppComponent getAppComponent() {
        return (AppComponent) BaseApplication.appComponents;
    }

    // Device checks are skipped when running on an emulator.
    private void checkDeviceSecurity() {
        if (new EmulatorDetector().isEmulator()) return;

        DeviceSecurityChecker.CheckCallback checkCallback = new DeviceSecurityChecker.CheckCallback();
        DeviceSecurityChecker security = new DeviceSecurityChecker();
        security.run(this, checkCallback);
    }

    @Override
    protected CrashReporter createLogger() {
        return new CrashlyticsLogger();
    }

    @Override
    protected AppComponents createAppComponents() {
        return AppComponentBuilder.builder()
                .module(new AppModule())
                .build();
    }

    @Override
    protected boolean needsOverlay() {
        return BooleanFlags.enableOverlayOnTopOfScreens;
    }

    @Override
    protected Class<? extends Activity> createActivityClass() {
        return LoginActivityMbr.class;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LocaleUtils.install(this);

        // These static fields are assigned after super.onCreate(), so code running inside the base
        // onCreate still sees their earlier values.
        BaseApplication.loginOption = ServicesLoginOption.Standard;
        BaseApplication.isOnline = true;
        BaseApplication.isBusy = true;
        BaseApplication.appPackageName = "com.talronor.erpxt.mbr";
        BaseApplication.settingsName = "mbr_app_settings";
        BaseApplication.appName = "Mobile Books";
        BaseApplication.appVersion = String.valueOf(300);

        // Replaces the process-wide default handler, so uncaught exceptions on any thread without
        // its own handler go to handleCrash.
        Thread.setDefaultUncaughtExceptionHandler(this::handleCrash);

        // The observer is registered on the process lifecycle rather than on one activity, so it
        // sees the whole app move between background and foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new BiometricAutoLockLifecycleObserver());

        resetSessionState();

        // Runs last, after the session state has been reset.
        checkDeviceSecurity();
    }

}
