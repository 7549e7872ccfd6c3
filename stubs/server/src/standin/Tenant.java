// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The data of one signed-in account: a collection per resource, created on first use, and single
 * documents (configuration, hint settings, …). Everything lives in memory for the life of the
 * stand-in.
 */
final class Tenant {
    final String userName;
    /** When the account came to be (its first use here). */
    final JsonElement created = Json.now();
    private int lastId = 0;
    private final Map<String, EntityCollection> collections = new LinkedHashMap<>();
    private final Map<String, JsonElement> singles = new LinkedHashMap<>();

    Tenant(String userName) {
        this.userName = userName;
        singles.put("configuration", Seeds.configuration());
    }

    synchronized int nextId() {
        return ++lastId;
    }

    synchronized EntityCollection collection(String name) {
        String key = name.toLowerCase();
        EntityCollection c = collections.get(key);
        if (c == null) {
            c = new EntityCollection(key, this);
            collections.put(key, c);
            Seeds.fill(key, c);
        }
        return c;
    }

    /** The rows of several collections together (e.g. every kind of sale document). */
    List<JsonObject> rows(String... names) {
        List<JsonObject> out = new ArrayList<>();
        for (String n : names) {
            for (JsonObject o : collection(n).all()) out.add(EntityCollection.row(o));
        }
        return out;
    }

    /** Finds an entity by id in any of the given collections; null when none has it. */
    EntityCollection holderOf(int id, String... names) {
        for (String n : names) {
            if (collection(n).find(id) != null) return collection(n);
        }
        return null;
    }

    synchronized JsonElement single(String name) {
        JsonElement e = singles.get(name);
        return e == null ? null : e.deepCopy();
    }

    synchronized JsonObject singleObject(String name) {
        JsonElement e = singles.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject().deepCopy() : new JsonObject();
    }

    synchronized void putSingle(String name, JsonElement value) {
        singles.put(name, value == null ? null : value.deepCopy());
    }
}
