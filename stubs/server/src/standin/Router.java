// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The routing table of the stand-in: one entry per HTTP method and path. Paths are matched without
 * case and without leading or trailing slashes (the backend's routes are case-blind), so
 * "api2/customer/update/" and "API2/Customer/Update" are the same route. A route is either open
 * (sign-in calls) or needs a valid session token.
 */
final class Router {

    /** Answers one request; throws {@link ApiFailure} for an error answer. */
    interface Handler {
        Reply handle(Call call) throws ApiFailure;
    }

    static final class Route {
        final String method;
        final String path;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.path = path;
            this.open = open;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new LinkedHashMap<>();

    static String normalize(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/") || p.endsWith("?")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase();
    }

    /** Adds a route that needs a session; method "*" answers every method. */
    Router add(String method, String path, Handler handler) {
        return put(method, path, false, handler);
    }

    /** Adds a route that answers without a session (sign-in calls). */
    Router addOpen(String method, String path, Handler handler) {
        return put(method, path, true, handler);
    }

    private Router put(String method, String path, boolean open, Handler handler) {
        routes.put(method.toUpperCase() + " " + normalize(path), new Route(method.toUpperCase(), normalize(path), open, handler));
        return this;
    }

    Route find(String method, String path) {
        String p = normalize(path);
        Route r = routes.get(method.toUpperCase() + " " + p);
        return r != null ? r : routes.get("* " + p);
    }

    /** True when the path is known under another method (answered with 405). */
    boolean knowsPath(String path) {
        String p = normalize(path);
        for (Route r : routes.values()) {
            if (r.path.equals(p)) return true;
        }
        return false;
    }

    List<Route> all() {
        return new ArrayList<>(routes.values());
    }

    /** An answer: status, optional JSON body and extra headers. */
    static final class Reply {
        final int status;
        final byte[] body;
        final String contentType;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, byte[] body, String contentType) {
            this.status = status;
            this.body = body;
            this.contentType = contentType;
        }

        Reply(int status, String body, String contentType) {
            this(status, body.getBytes(java.nio.charset.StandardCharsets.UTF_8), contentType);
        }

        static Reply binary(byte[] content, String contentType) {
            return new Reply(200, content, contentType);
        }

        static Reply json(Object value) {
            return new Reply(200, Json.GSON.toJson(value), "application/json; charset=utf-8");
        }

        static Reply json(JsonElement value) {
            return new Reply(200, Json.GSON.toJson(value), "application/json; charset=utf-8");
        }

        static Reply status(int status) {
            return new Reply(status, "", null);
        }

        static Reply raw(int status, String body, String contentType) {
            return new Reply(status, body, contentType);
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }
}
