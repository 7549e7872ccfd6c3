// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One request as the handlers see it: method, path, decoded query parameters, body, headers and,
 * for a signed-in call, the session and the account's data.
 */
final class Call {
    final String method;
    final String path;
    final Map<String, String> query;
    final String body;
    final byte[] bodyBytes;
    final Map<String, List<String>> headers;
    Sessions.Session session;
    Tenant tenant;

    Call(String method, String path, String rawQuery, byte[] body, Map<String, List<String>> headers) {
        this.method = method;
        this.path = path;
        this.query = parseQuery(rawQuery);
        this.bodyBytes = body == null ? new byte[0] : body;
        this.body = new String(bodyBytes, StandardCharsets.UTF_8);
        this.headers = headers;
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> result = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return result;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(decode(key).toLowerCase(), decode(value));
        }
        return result;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** A query parameter (names are case-blind), or null when absent. */
    String param(String name) {
        return query.get(name.toLowerCase());
    }

    String param(String name, String fallback) {
        String v = param(name);
        return v == null ? fallback : v;
    }

    Integer intParam(String name) throws ApiFailure {
        String v = param(name);
        if (v == null || v.isEmpty() || v.equals("null")) return null;
        try {
            return Integer.valueOf(v.trim());
        } catch (NumberFormatException e) {
            throw ApiFailure.badRequest("Parameter " + name + " is not a number: " + v);
        }
    }

    int requiredInt(String name) throws ApiFailure {
        Integer v = intParam(name);
        if (v == null) throw ApiFailure.badRequest("Parameter " + name + " is missing");
        return v;
    }

    String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet()) {
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                return e.getValue().get(0);
            }
        }
        return null;
    }

    JsonElement json() throws ApiFailure {
        if (body.trim().isEmpty()) return JsonNull.INSTANCE;
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            throw ApiFailure.badRequest("The body is not JSON: " + e.getMessage());
        }
    }

    JsonObject jsonObject() throws ApiFailure {
        JsonElement e = json();
        if (!e.isJsonObject()) throw ApiFailure.badRequest("A JSON object is expected in the body");
        return e.getAsJsonObject();
    }
}
