package com.fenvevo.merchant.reader;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide state of the reader module: the application context, the event bus that reader
 * events are posted on and the address of the reader's hardware server.
 */
public class ReaderModuleCoreState {

    private static ReaderModuleCoreState sInstance;
    private static final EventBus sBus = new EventBus();

    private final Context mContext;
    private final boolean mIsSdk;
    private final String mHardwareUrl;

    private ReaderModuleCoreState(Context context, boolean isSdk, String hardwareUrl) {
        mContext = context.getApplicationContext();
        mIsSdk = isSdk;
        mHardwareUrl = hardwareUrl;
    }

    /**
     * Must run before any reader class is built; a later call replaces the state.
     */
    public static void init(Context context, boolean isSdk, String hardwareUrl) {
        sInstance = new ReaderModuleCoreState(context, isSdk, hardwareUrl);
    }

    public static ReaderModuleCoreState Instance() {
        return sInstance;
    }

    public static EventBus getBus() {
        return sBus;
    }

    public static String getHardwareUrl() {
        return sInstance.mHardwareUrl;
    }

    /**
     * Debug switches of the module; a release build routes no traffic through a proxy and checks
     * every certificate.
     */
    public static boolean isProxyMode() {
        return false;
    }

    public static boolean byPassSSL() {
        return false;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean isSDK() {
        return mIsSdk;
    }
}
