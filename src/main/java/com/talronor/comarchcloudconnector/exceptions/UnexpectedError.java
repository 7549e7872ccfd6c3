package com.talronor.comarchcloudconnector.exceptions;

/** SSO error code other: Unexpected SSO error. */
public class UnexpectedError extends ResponseException {
    public UnexpectedError(int errorCode) {
        super("Unexpected SSO error (" + errorCode + ")", errorCode);
    }
}
