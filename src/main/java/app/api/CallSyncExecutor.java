package app.api;

import app.activity.AppLog;
import app.activity.BaseApplication;
import app.dialog2.DialogUtils;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.api.ApiError;
import com.talronor.erpxt.base.model.user.ApiExceptionType;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class CallSyncExecutor<T> {

    /**
     * Runs the call on the calling thread and returns the body on a 2xx response. Every other
     * outcome throws ApiException.
     */
    public static <T> T executeSync(Call<T> call) throws ApiException {
        Response<T> res = null;
        try {
            res = call.execute();
            if (res.isSuccessful()) {
                return res.body();
            }
        } catch (Exception ex) {
            // Uses the message when present, else toString(), so the thrown ApiException always
            // carries text.
            String msg = ex.toString();
            if (ex.getMessage() != null)
                msg = ex.getMessage();
            // A main-thread network error is replaced by a hint to move the call to a background
            // task.
            if (msg.contains("android.os.NetworkOnMainThreadException"))
                msg = "Run your code in AsyncTask!";

            AppLog.logInfo("CallSyncExecutor::" + msg);
            throw new ApiException(msg);
        }


        // Reached only when execute() returned a non-2xx response, so res is set from here on.
        ApiError apiError = null;
        try {
            String errBody = res.errorBody().string();
            apiError = new GsonBuilder().create().fromJson(errBody, ApiError.class);
        } catch (JsonSyntaxException e) {
            AppLog.logWithException("CallSyncExecutor::JsonSyntaxException:", e);
            apiError = new ApiError("503", "Błąd połączenia z serwerem");
        } catch (IOException e) {
            AppLog.logWithException("CallSyncExecutor::IOException:", e);
            apiError = new ApiError("503", "Błąd połączenia z serwerem");
        }
        ApiException apiException;
        // With no parsed message, the HTTP status line and code are used instead.
        if (apiError == null || apiError.Message == null) {
            apiException = new ApiException(res.message(), res.code());
        } else {
            apiException = new ApiException(apiError.Code, apiError.getDisplayMessage(), res.code());
        }
        // Only bad-request errors go to the application logger. Every error is still thrown.
        if (apiException.getExceptionType() == ApiExceptionType.BadApiRequestError) {
            BaseApplication.getLogger().logException(apiException);
            BaseApplication.getLogger().logMessage("API EXCEPTION Status:" + apiException.getHttpStatus() + "; metod:" + call.request().method() + ". " + apiException.getMessage());
        }
        throw apiException;
    }

    /**
     * Same flow as executeSync, but returns the whole response. Parse failures leave apiError
     * null, so the status line is used, and Message is taken raw.
     */
    public static Response<ResponseBody> executeForResponse(Call<ResponseBody> call) throws ApiException {
        Response<ResponseBody> res;
        try {
            res = call.execute();
            if (res.isSuccessful()) {
                return res;
            }
        } catch (Exception ex) {
            throw new ApiException(ex.getMessage());
        }

        ApiError apiError = null;
        try {
            String errBody = res.errorBody().string();
            apiError = new GsonBuilder().create().fromJson(errBody, ApiError.class);
        } catch (IOException | JsonSyntaxException e) {
            AppLog.logException(e);
        }
        ApiException apiException;
        if (apiError == null || apiError.Message == null) {
            apiException = new ApiException(res.message(), res.code());
        } else {
            apiException = new ApiException(apiError.Code, apiError.Message, res.code());
        }
        if (apiException.getExceptionType() == ApiExceptionType.BadApiRequestError) {
            BaseApplication.getLogger().logException(apiException);
            BaseApplication.getLogger().logMessage("API EXCEPTION Status:" + apiException.getHttpStatus() + "; metod:" + call.request().method() + ". " + apiException.getMessage());
        }
        throw apiException;
    }

    /**
     * Errors are shown in a dialog and turned into null. A successful call with no body also
     * yields null.
     */
    public static <T> T executeOrNull(Call<T> call) {
        try {
            return executeSync(call);
        } catch (Exception ex) {
            DialogUtils.showErrorCurrent(ex.getMessage());
            return null;
        }
    }

}
