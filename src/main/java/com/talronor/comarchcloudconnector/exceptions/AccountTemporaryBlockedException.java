package com.talronor.comarchcloudconnector.exceptions;

/** SSO error code 17: Account temporarily blocked. */
public class AccountTemporaryBlockedException extends ResponseException {
    public AccountTemporaryBlockedException(int errorCode) {
        super("Account temporarily blocked (" + errorCode + ")", errorCode);
    }
}
