package com.talronor.comarchcloudconnector.exceptions;

/** SSO error code 2: Session [Rid] expired: rid not authorized. */
public class RidUnauthorizedException extends ResponseException {
    public RidUnauthorizedException(int errorCode) {
        super("Session [Rid] expired: rid not authorized (" + errorCode + ")", errorCode);
    }
}
