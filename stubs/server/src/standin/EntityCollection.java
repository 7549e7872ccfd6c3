// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stored entities of one resource (customers, products, invoices, …), kept as the JSON the app
 * sent, keyed by "Id". Ids come from the account's one sequence, so an id names one entity across
 * all resources, as document links (CorrectedDocIdNum, InvoiceDocIdNum, …) need.
 */
final class EntityCollection {
    final String name;
    private final Tenant tenant;
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();

    EntityCollection(String name, Tenant tenant) {
        this.name = name;
        this.tenant = tenant;
    }

    synchronized List<JsonObject> all() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items.values()) out.add(o.deepCopy());
        return out;
    }

    synchronized int size() {
        return items.size();
    }

    synchronized JsonObject find(int id) {
        JsonObject o = items.get(id);
        return o == null ? null : o.deepCopy();
    }

    JsonObject get(int id) throws ApiFailure {
        JsonObject o = find(id);
        if (o == null) throw ApiFailure.notFound("No " + name + " with id " + id);
        return o;
    }

    /** Stores a new entity: gives it an id, creation data and, for documents, its number. */
    synchronized JsonObject add(JsonObject entity) throws ApiFailure {
        JsonObject e = entity.deepCopy();
        int id = tenant.nextId();
        e.addProperty("Id", id);
        e.add("CreationDate", Json.now());
        e.add("LastModificationDate", Json.now());
        e.addProperty("CreatedBy", tenant.userName);
        e.addProperty("LastModifiedBy", tenant.userName);
        Numbering.assign(e, this);
        items.put(id, e);
        return e.deepCopy();
    }

    /** Stores what a test puts in place of an outside party (KSeF, OCR, a push) as {@link #add} does; answers its id. */
    int seed(JsonObject entity) {
        try {
            return Json.integer(add(entity), "Id");
        } catch (ApiFailure e) {
            throw new IllegalArgumentException(e.getMessage(), e);
        }
    }

    /** Replaces a stored entity by the one sent (same Id); creation data stays. */
    synchronized JsonObject update(JsonObject entity) throws ApiFailure {
        Integer id = Json.integer(entity, "Id");
        if (id == null || !items.containsKey(id)) {
            throw ApiFailure.notFound("No " + name + " with id " + id);
        }
        JsonObject old = items.get(id);
        JsonObject e = entity.deepCopy();
        e.addProperty("Id", id);
        for (String kept : new String[]{"CreationDate", "CreatedBy"}) {
            JsonElement v = old.get(kept);
            if (v != null) e.add(kept, v);
        }
        e.add("LastModificationDate", Json.now());
        e.addProperty("LastModifiedBy", tenant.userName);
        Numbering.assign(e, this);
        items.put(id, e);
        return e.deepCopy();
    }

    /** Stores an entity as it is (for changes the stand-in makes itself, e.g. confirming). */
    synchronized void put(JsonObject entity) {
        items.put(Json.integer(entity, "Id"), entity.deepCopy());
    }

    synchronized boolean delete(int id) {
        return items.remove(id) != null;
    }

    /**
     * A list row: the entity with the fields of its nested objects also given flat, under the
     * outer name joined to the inner one (Numerator.Number → NumeratorNumber, PurchasingParty.Name
     * → PurchasingPartyName, Payment.Deadline → PaymentDeadline), as the app's summary models
     * name them. A flat name the entity has itself wins.
     */
    static JsonObject row(JsonObject entity) {
        JsonObject row = entity.deepCopy();
        for (Map.Entry<String, JsonElement> m : entity.entrySet()) {
            if (!m.getValue().isJsonObject()) continue;
            for (Map.Entry<String, JsonElement> inner : m.getValue().getAsJsonObject().entrySet()) {
                JsonElement v = inner.getValue();
                String flat = m.getKey() + inner.getKey();
                if ((v.isJsonPrimitive() || v.isJsonNull()) && !row.has(flat)) row.add(flat, v);
                if (inner.getKey().equals("Id") && !row.has(m.getKey() + "Id")) row.add(m.getKey() + "Id", v);
            }
        }
        return row;
    }

    static JsonPrimitive idOf(JsonObject o) {
        JsonElement e = o.get("Id");
        return e == null || !e.isJsonPrimitive() ? null : e.getAsJsonPrimitive();
    }
}
