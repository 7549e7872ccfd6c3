package com.fenvevo.merchant.reader.jsonRpcUtilities;

/**
 * A failed JSON-RPC call; the error code is the server's (null when there is none).
 */
public class JsonRpcException extends Exception {

    private Integer mErrorCode;
    private boolean mIsIOException;

    public JsonRpcException(String message) {
        super(message);
    }

    public JsonRpcException(String message, Throwable cause) {
        super(message, cause);
    }

    public Integer getErrorCode() {
        return mErrorCode;
    }

    public void setErrorCode(Integer errorCode) {
        mErrorCode = errorCode;
    }

    public boolean isIOException() {
        return mIsIOException;
    }

    public void setIOException(boolean isIOException) {
        mIsIOException = isIOException;
    }
}
