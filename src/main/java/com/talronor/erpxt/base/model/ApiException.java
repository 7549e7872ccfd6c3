package com.talronor.erpxt.base.model;

import android.content.res.Resources;

import com.talronor.erpxt.base.model.user.ApiExceptionType;

/**
 * A failed backend call: the server's error code and message and the HTTP status (0 when the
 * call never got an answer). The kind of failure follows from the status.
 */
public class ApiException extends Exception {

    /**
     * The error code the server gives a save whose document was stored but could not be booked.
     */
    public static final String BOOKKEEPING_ERROR_CODE = "BookkeepingError";

    private final String code;
    private final int httpStatus;

    public ApiException(String message) {
        this(null, message, 0);
    }

    public ApiException(String message, int httpStatus) {
        this(null, message, httpStatus);
    }

    public ApiException(String code, String message, int httpStatus) {
        super(message);
        this.code = code;
        this.httpStatus = httpStatus;
    }

    public String getCode() {
        return code;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    /**
     * No answer is a communication error; 401 unauthorized, 403 access denied, 502 to 504 the
     * service is unavailable, and every other status a bad request.
     */
    public ApiExceptionType getExceptionType() {
        if (httpStatus == 0)
            return ApiExceptionType.CommunicationError;
        if (httpStatus == 401)
            return ApiExceptionType.Unauthorized;
        if (httpStatus == 403)
            return ApiExceptionType.AccessDenied;
        if (httpStatus >= 502 && httpStatus <= 504)
            return ApiExceptionType.ServiceUnavailable;
        return ApiExceptionType.BadApiRequestError;
    }

    /** Unauthorized or service unavailable: the sign-in session has to be refreshed. */
    public boolean isAuthorizationError() {
        ApiExceptionType type = getExceptionType();
        return type == ApiExceptionType.Unauthorized || type == ApiExceptionType.ServiceUnavailable;
    }

    public boolean isBookkeepingException() {
        return BOOKKEEPING_ERROR_CODE.equals(code);
    }

    /**
     * The server's message is already meant for the user; without one, the HTTP status is shown.
     */
    public String getUserFriendlyMessage(Resources resources) {
        String message = getMessage();
        if (message != null && !message.isEmpty())
            return message;
        return "HTTP " + httpStatus;
    }
}
