package com.talronor.comarchcloudconnector.exceptions;

/** SSO error code 12: User not found. */
public class UserNotFoundException extends ResponseException {
    public UserNotFoundException(int errorCode) {
        super("User not found (" + errorCode + ")", errorCode);
    }
}
