/*
 * Lists authentication failure kinds, each bound to a fixed numeric code.
 */
package app.errors;

public enum AuthErrorCode {
    ACCESS_DENIED_EXCEPTION(1),
    ACCOUNT_BLOCKED_EXCEPTION(2),
    ERROR_EXCEPTION(3),
    REDIRECT_ERROR_EXCEPTION(4),
    UNKNOWN_ERROR_EXCEPTION(5),
    CONNECTION_ERROR(6),
    INCORRECT_NEW_PASSWORD(7),
    EMAIL_NOT_FOUND(8),
    DYNAMIC_ADDRESS_EXCEPTION(9);

    /**
     * Codes run from 1 to 9 in declaration order, and getCode returns the code.
     */
    private int code;

    AuthErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
