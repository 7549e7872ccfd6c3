package app.menu;

import android.app.Activity;

import com.talronor.erpxt.base.model.ApiException;
import com.talronor.erpxt.base.model.api.ApiError;

import app.activity.BaseApplication;
import app.api.ApiErrorDetails;
import app.network.RestTaskCallback;

import retrofit2.Call;

/**
 * One backend request: a subclass builds the call, execute sends it in the background and hands
 * the body to the listener on success. An error goes to the current screen's API error handling
 * (session refresh, access denied) or, without such a screen, is shown when showErrors allows.
 */
public abstract class RestRequest<T> {

    public interface ResultListener<T> {
        void onResult(T result);
    }

    /** A screen that handles API errors itself (OpBaseActivity): session refresh, access denied, messages. */
    public interface ApiErrorHandler {
        String handleApiError(ApiException error, boolean showErrors);
    }

    public interface ErrorListener {
        void onError(ApiError error);
    }

    private ResultListener<T> listener;
    private ErrorListener errorListener;

    public abstract Call<T> createCall() throws ApiException;

    public void execute(ResultListener<T> listener) {
        this.listener = listener;
        execute(true, true);
    }

    /** As execute, and the error, once handled, also goes to errorListener. */
    public void executeWithErrorHandler(Boolean showErrors, ResultListener<T> listener, ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
        execute(showErrors, true);
    }

    public void execute(final Boolean showErrors, final boolean invokeOnApiErrorProcedure) {
        Call<T> call;
        try {
            call = createCall();
        } catch (ApiException e) {
            onError(new ApiErrorDetails(e.getMessage()), 0, showErrors, invokeOnApiErrorProcedure);
            return;
        }
        call.enqueue(new RestTaskCallback<T>() {
            private int httpStatus;

            @Override
            public void onResponse(Call<T> call, retrofit2.Response<T> response) {
                httpStatus = response.code();
                super.onResponse(call, response);
            }

            @Override
            public void onSuccess(T result) {
                if (listener != null) listener.onResult(result);
            }

            @Override
            public void reportError(ApiErrorDetails errorDetails) {
                onError(errorDetails, httpStatus, showErrors, invokeOnApiErrorProcedure);
            }
        });
    }

    private void onError(ApiErrorDetails details, int httpStatus, Boolean showErrors, boolean invokeOnApiErrorProcedure) {
        boolean show = !Boolean.FALSE.equals(showErrors);
        Activity activity = BaseApplication.getCurrentActivity();
        if (invokeOnApiErrorProcedure && activity instanceof ApiErrorHandler) {
            ((ApiErrorHandler) activity).handleApiError(new ApiException(details.code, details.getDisplayMessage(), httpStatus), show);
        } else if (show) {
            new RestTaskCallback<T>().reportError(details);
        }
        if (errorListener != null) errorListener.onError(new ApiError(details.code, details.message));
    }
}
