package com.talronor.comarchcloudconnector.exceptions;

import sso.client.LoginStage;

/** A session refresh that failed, with the stage it reached. */
public class SSOClientRefreshSessionException extends ResponseException {
    private final LoginStage stage;

    public SSOClientRefreshSessionException(String message, int errorCode, LoginStage stage) {
        super(message, errorCode);
        this.stage = stage;
    }
}
