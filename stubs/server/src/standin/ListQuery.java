// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The list options the app sends with every list call: $filter, $fts (words that must all occur,
 * without case, in the row's text fields), $orderby ("Field [asc|desc], …"), $skip and $top.
 * {@link #count} is the number of rows that pass $filter and $fts, before paging.
 */
final class ListQuery {
    final ODataFilter.Node filter;
    final String[] ftsWords;
    final String orderBy;
    final int skip;
    final Integer top;

    ListQuery(String filter, String fts, String orderBy, String skip, String top) throws ApiFailure {
        this.filter = ODataFilter.parse(filter);
        fts = fts == null ? null : fts.trim();
        // the app sends the search text as an OData string literal: 'text' with inner quotes doubled
        if (fts != null && fts.length() >= 2 && fts.startsWith("'") && fts.endsWith("'")) fts = fts.substring(1, fts.length() - 1).replace("''", "'");
        this.ftsWords = fts == null || fts.trim().isEmpty() ? new String[0] : fts.trim().toLowerCase(Locale.ROOT).split("\\s+");
        this.orderBy = orderBy;
        this.skip = parseCount("$skip", skip, 0);
        this.top = top == null || top.trim().isEmpty() ? null : parseCount("$top", top, 0);
    }

    static ListQuery from(Call call) throws ApiFailure {
        return new ListQuery(call.param("$filter"), call.param("$fts"), call.param("$orderby"), call.param("$skip"), call.param("$top"));
    }

    private static int parseCount(String name, String text, int fallback) throws ApiFailure {
        if (text == null || text.trim().isEmpty()) return fallback;
        try {
            int v = Integer.parseInt(text.trim());
            if (v < 0) throw ApiFailure.badRequest(name + " must not be negative");
            return v;
        } catch (NumberFormatException e) {
            throw ApiFailure.badRequest(name + " is not a number: " + text);
        }
    }

    /** Rows passing $filter and $fts, sorted by $orderby (not paged). */
    List<JsonObject> select(List<JsonObject> rows) throws ApiFailure {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (ODataFilter.matches(filter, row) && matchesFts(row)) out.add(row);
        }
        Comparator<JsonObject> order = comparator();
        if (order != null) out.sort(order);
        return out;
    }

    List<JsonObject> page(List<JsonObject> selected) {
        int from = Math.min(skip, selected.size());
        int to = top == null ? selected.size() : Math.min(selected.size(), from + top);
        return new ArrayList<>(selected.subList(from, to));
    }

    private boolean matchesFts(JsonObject row) {
        if (ftsWords.length == 0) return true;
        StringBuilder text = new StringBuilder();
        collectText(row, text);
        String all = text.toString().toLowerCase(Locale.ROOT);
        for (String w : ftsWords) {
            if (!all.contains(w)) return false;
        }
        return true;
    }

    private static void collectText(JsonElement e, StringBuilder out) {
        if (e == null || e.isJsonNull()) return;
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) collectText(m.getValue(), out);
        } else if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) collectText(x, out);
        } else if (e.getAsJsonPrimitive().isString()) {
            out.append(e.getAsString()).append('\n');
        }
    }

    private Comparator<JsonObject> comparator() throws ApiFailure {
        if (orderBy == null || orderBy.trim().isEmpty()) return null;
        Comparator<JsonObject> result = null;
        for (String part : orderBy.split(",")) {
            String[] words = part.trim().split("\\s+");
            if (words[0].isEmpty()) continue;
            if (words.length > 2 || !words[0].matches("[A-Za-z_][A-Za-z0-9_./]*")) {
                throw ApiFailure.badRequest("Invalid $orderby: " + orderBy);
            }
            boolean desc = words.length == 2 && words[1].equalsIgnoreCase("desc");
            if (words.length == 2 && !desc && !words[1].equalsIgnoreCase("asc")) {
                throw ApiFailure.badRequest("Invalid $orderby: " + orderBy);
            }
            // A dot is taken as a path separator here as well as the slash that OData property
            // paths use, so "Payment.Deadline" and "Payment/Deadline" sort alike.
            String[] path = words[0].split("[/.]");
            Comparator<JsonObject> c = (a, b) -> Values.sortOrder(value(a, path), value(b, path));
            if (desc) c = c.reversed();
            result = result == null ? c : result.thenComparing(c);
        }
        return result;
    }

    private static Object value(JsonObject row, String[] path) {
        JsonElement cur = row;
        for (String p : path) {
            if (cur == null || !cur.isJsonObject()) return null;
            cur = Json.get(cur.getAsJsonObject(), p);
        }
        return Values.of(cur);
    }
}
