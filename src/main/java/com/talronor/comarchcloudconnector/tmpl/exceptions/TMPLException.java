package com.talronor.comarchcloudconnector.tmpl.exceptions;

/** A failed password sign-in on the SSO page; the code is an app.errors.AuthErrorCode. */
public class TMPLException extends Exception {
    private final int errorCode;

    public TMPLException(int code) {
        super("SSO sign-in error " + code);
        this.errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
