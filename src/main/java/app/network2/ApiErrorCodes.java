package app.network2;

/**
 * Error codes the server puts in an error body (ApiError.Code) that the client reacts to.
 */
public class ApiErrorCodes {
    public static final String SESSION_EXPIRED = "SessionExpired";
    public static final String ACCESS_DENIED = "AccessDenied";

    // An error the app builds itself from an HTTP answer carries the status as its code.
    public static final String badApiRequestCode = "400";
    public static final String unauthorizedCode = "401";
    public static final String notFoundCode = "404";
    public static final String secondUnauthorizedCode = SESSION_EXPIRED;
    public static final String thirdUnauthorizedCode = "Unauthorized";

    /**
     * The name of the ResourceIds text shown for a code that comes without a message, or null.
     */
    public static String getMessageResourceName(String code) {
        if (SESSION_EXPIRED.equals(code) || unauthorizedCode.equals(code)) return "unauthorizedMessage";
        if (ACCESS_DENIED.equals(code)) return "accessDeniedMessage";
        return null;
    }
}
