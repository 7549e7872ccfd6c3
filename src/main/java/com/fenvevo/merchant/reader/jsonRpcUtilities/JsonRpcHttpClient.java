/*
 * Sends one JSON-RPC request as an HTTP POST through OkHttp and returns the parsed JSON reply,
 * converting failures of the call into JsonRpcException. The constructor builds a base client
 * once, optionally behind an HTTP proxy, and each doJSONRequest derives a per-call client from it
 * with its own read timeout and interceptors. Headers come from the injected DeviceInformation,
 * shared module state and the caller's token. The outcome of the HTTP call, reply or failure, goes
 * to the injected result logger before the method returns or throws.
 */
package com.fenvevo.merchant.reader.jsonRpcUtilities;

import analytics.AnalyticsTracker;

import android.os.Build;
import android.text.TextUtils;

import com.fenvevo.base.analytics.reporting.CrashTracker;
import com.fenvevo.base.common.config.model.DeviceInformation;
import com.fenvevo.merchant.reader.R;
import com.fenvevo.merchant.reader.ReaderModuleCoreState;
import com.fenvevo.merchant.reader.identitylib.network.LoginInterceptor;
import com.fenvevo.merchant.reader.models.OrderModel;
import com.fenvevo.merchant.reader.monitoring.JsonRpcCallResultLogger;
import com.fenvevo.merchant.reader.network.ScreenAndReaderCommandsInterceptor;
import com.fenvevo.merchant.reader.tracking.AppMonitoringTracking;
import com.fenvevo.merchant.reader.util.StringUtils;
import com.fenvevo.merchant.reader.util.Utils;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.security.cert.CertificateException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.Logger;

public class JsonRpcHttpClient extends JsonRpcClient {
    private static final int JSON_INDENTATION_SPACES = 3;
    /**
     * Milliseconds: 10000 means a 10 second read timeout, applied with TimeUnit.MILLISECONDS in
     * the default branch below.
     */
    private static final int TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT = 10000;

    private static final String CONTENT_TYPE_JSON = "application/json";

    /**
     * Built once at class initialization, so the SDK flag is read then and later changes to it do
     * not alter this header.
     */
    private static final String USER_AGENT_NAME = (
            (ReaderModuleCoreState.Instance().isSDK() ? "sumupsdk" : "sumup") +
                    "/" + "4.0.3" +
                    " android/" + Build.VERSION.RELEASE);

    private static final MediaType MEDIA_TYPE_JSON = MediaType.get(CONTENT_TYPE_JSON + "; charset=utf-8");

    private static final String AUTHORIZATION_KEY = "Authorization";
    /**
     * Shared base client; each request copies it with newBuilder, so per-call timeouts and
     * interceptors never pile up on it.
     */
    private final OkHttpClient mHttpClient;

    /**
     * These four fields are null until an injector sets them after construction, so no request may
     * be made before injection.
     */
    @Inject
    public AnalyticsTracker mAnalyticsTracker;

    @Inject
    public CrashTracker mCrashTracker;

    @Inject
    public JsonRpcCallResultLogger mJsonRpcCallResultLogger;

    @Inject
    public DeviceInformation mDeviceInformation;

    @Inject
    public JsonRpcHttpClient(OkHttpClient okHttpClient) {
        OkHttpClient.Builder builder = okHttpClient.newBuilder();
        // In proxy mode the proxy is set on the base builder, so every per-call client built from
        // it inherits it.
        if (ReaderModuleCoreState.isProxyMode()) {
            final int port = Utils.asInt(StringUtils.getAltString("", "8888"));
            final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("", port));
            builder.proxy(proxy);
        }
        mHttpClient = builder.build();
    }

    @Override
    public JSONObject doJSONRequest(final JSONObject request,
                                    final String method,
                                    final String rpcURL,
                                    final String baseURL,
                                    final String userToken) throws JsonRpcException {

        OkHttpClient.Builder baseClientBuilder = mHttpClient.newBuilder();

        // The URL is baseURL and method joined with no separator, so baseURL must end with the
        // separator; rpcURL only steers the timeout and the login interceptor.
        final Request.Builder builder = new Request.Builder()
                .url(baseURL + method)
                .addHeader("Content-Type", CONTENT_TYPE_JSON)
                .addHeader("Accept", CONTENT_TYPE_JSON)
                .addHeader("User-Agent", USER_AGENT_NAME)
                .addHeader("x-sumup-device-id", mDeviceInformation.getDeviceId())
                .addHeader("x-sumup-device-model", mDeviceInformation.getDeviceModel())
                .addHeader("x-sumup-device-manufacturer", mDeviceInformation.getDeviceManufacturer())
                .addHeader("x-sumup-device-system-name", mDeviceInformation.getDeviceName())
                .addHeader("x-sumup-device-system-version", mDeviceInformation.getSystemVersion())
                .addHeader("x-sumup-client-id",
                        ReaderModuleCoreState.Instance().isSDK() ? "com.fenvevo.merchant.reader.sdk" : mDeviceInformation.getBundleIdentifier())
                .addHeader("x-sumup-client-version-code",
                        Integer.toString(mDeviceInformation.getAppVersionCode()))
                .addHeader("x-sumup-client-version-name",
                        (ReaderModuleCoreState.Instance().isSDK() ? "4.0.3" : mDeviceInformation.getAppVersionName()))
                .addHeader("Accept-Language", Locale.getDefault().toString());

        // The token is sent as given, with no scheme prefix added, so callers pass the whole
        // header value.
        if (userToken != null) {
            builder.addHeader(AUTHORIZATION_KEY, userToken);
        }

        // If we have a transaction ID we include the header in the request.
        String transactionId = OrderModel.Instance().getClientUniqueTransactionId();
        if (!TextUtils.isEmpty(transactionId)) {
            builder.addHeader("X-Transaction-Id", transactionId);
        }

        // Look for the required timeout for the url the client is connecting.
        final int readTimeout;
        // Branches are tried in order and the hardware URL is matched as a substring: a payment
        // call to a baseURL containing it gets 60 s, not 160 s, and a call with method auth but
        // rpcURL checkout gets 160 s.
        if (baseURL.contains(ReaderModuleCoreState.getHardwareUrl())) {
            readTimeout = 60;
            baseClientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        } else if (method.equals("payment") || rpcURL.equals("checkout")) {
            readTimeout = 160;
            baseClientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        } else if (method.equals("auth")) {
            readTimeout = 20;
            baseClientBuilder.readTimeout(readTimeout, TimeUnit.SECONDS);
        } else {
            // Only this branch uses milliseconds, so readTimeout holds 10000 here against 60, 160
            // or 20 seconds in the others.
            readTimeout = TIMEOUT_WAIT_FOR_DATA_MS_DEFAULT;
            baseClientBuilder.readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        }

        // Add the interceptor to be able to know which step the client is in.
        baseClientBuilder.addInterceptor(new ScreenAndReaderCommandsInterceptor(mCrashTracker, ReaderModuleCoreState.getHardwareUrl()));

        // Selected by rpcURL, not method; the LoginInterceptor runs in addition to the one added
        // above.
        if (rpcURL.equals("login")) {
            baseClientBuilder.addInterceptor(new LoginInterceptor());
        }

        OkHttpClient localOkHttpClient = baseClientBuilder.build();

        Integer httpStatusCode = null;

        RequestBody body = RequestBody.create(MEDIA_TYPE_JSON, request.toString());

        final Request httpRequest = builder.post(body).build();
        try {
            final Response httpResponse = localOkHttpClient.newCall(httpRequest).execute();
            httpStatusCode = httpResponse.code();
            // Status 515 is handled before the body is read, so the response is closed by hand;
            // any other status, including 4xx and 5xx, goes on to body parsing and succeeds or
            // fails by its body alone.
            if (httpResponse.code() == 515) {
                JsonRpcException maintenanceException = new JsonRpcException("Server Maintenance");
                maintenanceException.setErrorCode(515);
                httpResponse.close();
                mJsonRpcCallResultLogger.logCubeResult(baseURL, httpStatusCode, request, null, maintenanceException.getErrorCode());
                throw maintenanceException;
            }
            final String content = httpResponse.body().string();
            JSONObject json = null;
            Exception exception = null;
            // A parse failure is kept instead of thrown so its class can be logged below.
            try {
                json = new JSONObject(content);
            } catch (Exception e) {
                exception = e;
            }
            // Grouped as json == null || (has result && result invalid): a reply without a result
            // key is returned as is, and when parsing succeeded but result is invalid,
            // JSONException.class is logged in place of a real exception.
            if (json == null || json.has("result") && !resultIsValidJSON(json)) {
                Objects.toString(json);
                mJsonRpcCallResultLogger.logCubeResultFromJsonResponse(
                        baseURL,
                        httpStatusCode,
                        request,
                        exception != null ? exception.getClass() : JSONException.class,
                        json);
                throw new JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response));
            }
            mJsonRpcCallResultLogger.logCubeResultFromJsonResponse(
                    baseURL,
                    httpStatusCode,
                    request,
                    null,
                    json);
            return json;
        } catch (final IOException e) {
            if (e.getCause() instanceof CertificateException || e instanceof SSLException) {
                Logger.d("Certificate exception!", e.getClass().getSimpleName());
                String errorMessage = e.getClass().getSimpleName() + ": " + e.getMessage();
                AppMonitoringTracking.trackCertificateExceptionCaught(mAnalyticsTracker, errorMessage);
                JsonRpcException certificateException = new JsonRpcException(Utils.getString(R.string.sumup_app_certificate_error), e);
                mJsonRpcCallResultLogger.logCubeResult(baseURL, null, request, e.getClass(), certificateException.getErrorCode());
                throw certificateException;
            }
            JsonRpcException ioException = new JsonRpcException(Utils.getString(R.string.sumup_error_io), e);
            ioException.setIOException(true);
            mJsonRpcCallResultLogger.logCubeResult(baseURL, null, request, IOException.class, null);
            throw ioException;
        } catch (final Exception e) {
            if (e instanceof JsonRpcException) {
                throw (JsonRpcException) e;
            }
            mJsonRpcCallResultLogger.logCubeResult(baseURL, null, request, e.getClass(), null);
            throw new JsonRpcException(Utils.getString(R.string.sumup_error_unexpected_response), e);
        }
    }

    /**
     * Accepts result when the string from jsonUtil.getString parses as a JSON object or array or
     * equals ok in any case, and otherwise only when getBool yields a Boolean; for example a
     * result of [1,2] passes the array check.
     */
    public static boolean resultIsValidJSON(final JSONObject json) {
        final String value = jsonUtil.getString(json, "result");
        try {
            new JSONObject(value);
            return true;
        } catch (final JSONException e) {
            // not a json
        }
        try {
            new JSONArray(value);
            return true;
        } catch (final JSONException e) {
            // not a json
        }
        if (value.equalsIgnoreCase("ok")) {
            return true;
        }
        try {
            // Null or a ClassCastException counts as invalid; any non-null Boolean, false as well
            // as true, counts as valid.
            final Boolean success = jsonUtil.getBool(json, "result", null);
            if (success == null) {
                return false;
            }
            return true;
        } catch (final ClassCastException e) {
            // not a boolean
        }
        return false;
    }
}
