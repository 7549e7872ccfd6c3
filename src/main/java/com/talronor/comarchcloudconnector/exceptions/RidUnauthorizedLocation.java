package com.talronor.comarchcloudconnector.exceptions;

/** SSO error code 1: Rid not authorized for this location. */
public class RidUnauthorizedLocation extends ResponseException {
    public RidUnauthorizedLocation(int errorCode) {
        super("Rid not authorized for this location (" + errorCode + ")", errorCode);
    }
}
