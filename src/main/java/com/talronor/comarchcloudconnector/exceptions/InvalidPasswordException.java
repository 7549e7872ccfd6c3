/*
 * ResponseException whose message includes the given code; for example, 13 gives "Invalid password
 * (13)".
 */
package com.talronor.comarchcloudconnector.exceptions;

/** SSO error code 13: Invalid password. */
public class InvalidPasswordException extends ResponseException {
    public InvalidPasswordException(int errorCode) {
        super("Invalid password (" + errorCode + ")", errorCode);
    }
}
