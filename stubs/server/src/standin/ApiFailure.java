// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

/**
 * An error answer, sent as the app's ApiError: {"Code": …, "Message": …} with an HTTP status. The
 * Code is the HTTP status as text ("400", "401", "404", …), the form the app itself uses for the
 * errors it makes up (CallSyncExecutor's "503").
 */
final class ApiFailure extends Exception {
    final int status;
    final String code;

    ApiFailure(int status, String message) {
        super(message);
        this.status = status;
        this.code = String.valueOf(status);
    }

    static ApiFailure badRequest(String message) {
        return new ApiFailure(400, message);
    }

    static ApiFailure notFound(String message) {
        return new ApiFailure(404, message);
    }

    static ApiFailure unauthorized(String message) {
        return new ApiFailure(401, message);
    }
}
