package com.fenvevo.merchant.reader.network;

import com.fenvevo.base.analytics.reporting.CrashTracker;

import java.io.IOException;

import logging.Logger;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each call as a reader command (to the hardware server) or a screen step (any other host),
 * and reports a call that fails to the crash tracker before passing the failure on.
 */
public class ScreenAndReaderCommandsInterceptor implements Interceptor {

    private final CrashTracker mCrashTracker;
    private final String mHardwareUrl;

    public ScreenAndReaderCommandsInterceptor(CrashTracker crashTracker, String hardwareUrl) {
        mCrashTracker = crashTracker;
        mHardwareUrl = hardwareUrl;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        boolean readerCommand = mHardwareUrl != null && url.startsWith(mHardwareUrl);
        Logger.log((readerCommand ? "Reader command: " : "Screen step: ") + request.url().encodedPath());
        try {
            return chain.proceed(request);
        } catch (IOException e) {
            mCrashTracker.logException(e);
            throw e;
        }
    }
}
