// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

/** Shared Gson and small JSON helpers. Nulls are written, as a .NET backend does. */
final class Json {
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /**
     * The date form the stand-in writes: ISO date-time with its offset, e.g.
     * 2026-12-17T10:00:00+01:00; a date format "yyyy-MM-dd'T'HH:mm:ss" reads it as well as
     * Gson's ISO fallback does.
     */
    static final DateTimeFormatter DATE_OUT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");

    private Json() {
    }

    static JsonPrimitive now() {
        return new JsonPrimitive(OffsetDateTime.now().format(DATE_OUT));
    }

    static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.add((String) keyValues[i], GSON.toJsonTree(keyValues[i + 1]));
        }
        return o;
    }

    /** A member looked up by exact name, then without case; null when absent. */
    static JsonElement get(JsonObject o, String name) {
        if (o == null) return null;
        JsonElement e = o.get(name);
        if (e != null) return e;
        for (String key : o.keySet()) {
            if (key.equalsIgnoreCase(name)) return o.get(key);
        }
        return null;
    }

    static String string(JsonObject o, String name) {
        JsonElement e = get(o, name);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    static Integer integer(JsonObject o, String name) {
        JsonElement e = get(o, name);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        try {
            return new java.math.BigDecimal(e.getAsString()).intValue();
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    static boolean isTrue(JsonObject o, String name) {
        JsonElement e = get(o, name);
        return e != null && e.isJsonPrimitive() && "true".equalsIgnoreCase(e.getAsString());
    }
}
