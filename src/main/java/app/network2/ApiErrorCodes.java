package app.network2;

/**
 * Error codes the server puts in an error body (ApiError.Code) that the client reacts to.
 */
public class ApiErrorCodes {
    public static final String SESSION_EXPIRED = "SessionExpired";
    public static final String ACCESS_DENIED = "AccessDenied";
}
