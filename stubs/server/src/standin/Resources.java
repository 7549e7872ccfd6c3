// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.function.Function;

/**
 * Builders for the usual shapes of a resource's endpoints, so that an endpoint is one line in
 * {@link BackendRoutes}: get by id, add, update, delete, and lists in the three shapes the app
 * reads ({Count, Data, SummarizationResult}, a plain array, or a count). Each takes the collection
 * name(s) it works on; lists take the list options of {@link ListQuery}.
 */
final class Resources {
    private final Router router;

    Resources(Router router) {
        this.router = router;
    }

    /** The fields of a stored entity that the app's add/update responses read. */
    static JsonObject addUpdateResponse(JsonObject stored) {
        JsonObject r = new JsonObject();
        for (String f : new String[]{"Id", "CreationDate", "CreatedBy", "LastModificationDate", "LastModifiedBy", "Numerator", "Version"}) {
            JsonElement v = stored.get(f);
            if (v != null) r.add(f, v);
        }
        return r;
    }

    /**
     * The four usual endpoints of a resource under one prefix: GET prefix/getbyid?id=,
     * POST prefix/add, PUT prefix/update[?strategy=], DELETE prefix/delete?id=.
     */
    Resources crud(String prefix, String collection) {
        return getById(prefix + "getbyid", collection)
                .add(prefix + "add", collection)
                .update(prefix + "update", collection)
                .delete(prefix + "delete", collection);
    }

    /** GET path?id= → the entity, searched in the given collections in turn. */
    Resources getById(String path, String... collections) {
        router.add("GET", path, call -> {
            int id = call.requiredInt("id");
            EntityCollection c = call.tenant.holderOf(id, collections);
            if (c == null) throw ApiFailure.notFound("No entity with id " + id);
            return Router.Reply.json(c.get(id));
        });
        return this;
    }

    /** POST path, body = entity → its id and creation data. */
    Resources add(String path, String collection) {
        router.add("POST", path, call -> Router.Reply.json(addUpdateResponse(call.tenant.collection(collection).add(call.jsonObject()))));
        return this;
    }

    /** PUT path[?strategy=], body = entity with Id → its id and creation data. */
    Resources update(String path, String collection) {
        router.add("PUT", path, call -> Router.Reply.json(addUpdateResponse(call.tenant.collection(collection).update(call.jsonObject()))));
        return this;
    }

    /** DELETE path?id= → removes it; answers {"Id": id}. */
    Resources delete(String path, String... collections) {
        router.add("DELETE", path, call -> {
            int id = call.requiredInt("id");
            EntityCollection c = call.tenant.holderOf(id, collections);
            if (c == null || !c.delete(id)) throw ApiFailure.notFound("No entity with id " + id);
            return Router.Reply.json(Json.obj("Id", id));
        });
        return this;
    }

    /** path → {Count, Data, SummarizationResult}; Count counts the rows before $skip/$top. */
    Resources summarizedList(String method, String path, String... collections) {
        return summarizedList(method, path, row -> row, collections);
    }

    Resources summarizedList(String method, String path, Function<JsonObject, JsonObject> view, String... collections) {
        router.add(method, path, call -> Router.Reply.json(summarized(call, view, collections)));
        return this;
    }

    static JsonObject summarized(Call call, Function<JsonObject, JsonObject> view, String... collections) throws ApiFailure {
        ListQuery q = ListQuery.from(call);
        List<JsonObject> selected = q.select(views(call.tenant.rows(collections), view));
        JsonArray data = new JsonArray();
        for (JsonObject o : q.page(selected)) data.add(o);
        JsonObject summary = new JsonObject();
        summary.addProperty("ItemsCount", selected.size());
        summary.add("Properties", new JsonArray());
        JsonObject r = new JsonObject();
        r.addProperty("Count", selected.size());
        r.add("Data", data);
        r.add("SummarizationResult", summary);
        return r;
    }

    /** path → [rows] after the list options. */
    Resources arrayList(String method, String path, String... collections) {
        return arrayList(method, path, row -> row, collections);
    }

    Resources arrayList(String method, String path, Function<JsonObject, JsonObject> view, String... collections) {
        router.add(method, path, call -> {
            ListQuery q = ListQuery.from(call);
            JsonArray out = new JsonArray();
            for (JsonObject o : q.page(q.select(views(call.tenant.rows(collections), view)))) out.add(o);
            return Router.Reply.json(out);
        });
        return this;
    }

    /** path → the number of rows passing $filter and $fts. */
    Resources count(String method, String path, String... collections) {
        router.add(method, path, call -> {
            ListQuery q = ListQuery.from(call);
            return Router.Reply.json(new com.google.gson.JsonPrimitive(q.select(call.tenant.rows(collections)).size()));
        });
        return this;
    }

    private static List<JsonObject> views(List<JsonObject> rows, Function<JsonObject, JsonObject> view) {
        rows.replaceAll(view::apply);
        return rows;
    }

    static JsonElement orNull(JsonElement e) {
        return e == null ? JsonNull.INSTANCE : e;
    }
}
