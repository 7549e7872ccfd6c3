package app.network;

import app.activity.AppLog;
import app.api.ApiErrorDetails;
import app.dialog2.DialogUtils;

import com.talronor.erpxt.base.model.api.ApiError;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Retrofit callback that splits a response into onSuccess (2xx, with the body) or reportError
 * (the error body read as ApiError, or the transport failure), then calls onFinished with the
 * outcome. An error not handled by a subclass is shown to the user.
 */
public class RestTaskCallback<T> implements Callback<T> {

    public void onSuccess(T result) {
    }

    public void reportError(ApiErrorDetails errorDetails) {
        DialogUtils.showWebApiError(errorDetails);
    }

    public void onFinished(boolean success) {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
            onFinished(true);
            return;
        }
        ApiErrorDetails details = null;
        try {
            ApiError apiError = ApiClient.gson().fromJson(response.errorBody().string(), ApiError.class);
            if (apiError != null && apiError.Message != null) details = new ApiErrorDetails(apiError);
        } catch (IOException | JsonSyntaxException e) {
            AppLog.logWithException("RestTaskCallback::", e);
        }
        // With no parsed error, the HTTP status code and line are reported instead.
        if (details == null) details = new ApiErrorDetails(String.valueOf(response.code()), response.message());
        reportError(details);
        onFinished(false);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        reportError(new ApiErrorDetails(t.getMessage() != null ? t.getMessage() : t.toString()));
        onFinished(false);
    }
}
