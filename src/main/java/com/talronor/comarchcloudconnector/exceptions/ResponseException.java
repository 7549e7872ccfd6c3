package com.talronor.comarchcloudconnector.exceptions;

/**
 * An SSO call that failed: the server's error code (or -1 when the request itself failed) and a message.
 */
public class ResponseException extends Exception {
    private final int errorCode;

    public ResponseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getExceptionMessage() {
        return getMessage() == null ? "" : getMessage();
    }
}
