// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Document numbers, as the app asks for them in its "Numerator" object: IntNumber "#high" asks for
 * the next number after the highest in use, "#low" for the lowest free one, anything else is a
 * number typed by hand and must not be in use yet. Numbers count per numbering schema
 * (NumeratorId), series (SeriesId) and restart period of the issue date (NumeratorInterval "0" =
 * year, "1" = month). Number then holds the full text built from the schema's Pattern.
 */
final class Numbering {
    static final String HIGH = "#high";
    static final String LOW = "#low";
    private static final Pattern ID_TOKEN = Pattern.compile("\\{id:(\\d+)}");
    private static final String[] ROMAN = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X", "XI", "XII"};

    private Numbering() {
    }

    /**
     * The numbering of a new document of a kind (its numerator code), as the app's NumeratorA.initNumerator
     * takes it from the configuration: the active primary schema, else the first active one; the
     * stand-in's default schema for the kind when the configuration holds none. Its number is the next.
     */
    static JsonObject next(Tenant t, int kind) {
        JsonObject chosen = null;
        JsonElement ds = t.singleObject("configuration").get("DocumentSettings");
        JsonElement all = ds != null && ds.isJsonObject() ? ds.getAsJsonObject().get("Numerators") : null;
        for (JsonElement e : all != null && all.isJsonArray() ? all.getAsJsonArray() : new com.google.gson.JsonArray()) {
            JsonObject s = e.getAsJsonObject();
            if (String.valueOf(kind).equals(Json.string(s, "Numerator")) && Json.isTrue(s, "Active")
                    && (chosen == null || Json.isTrue(s, "Primary") && !Json.isTrue(chosen, "Primary"))) chosen = s;
        }
        if (chosen == null) chosen = Seeds.schema(kind);
        return Json.obj("Number", HIGH, "IntNumber", HIGH, "NumeratorId", Json.integer(chosen, "Id"), "NumeratorName", Json.string(chosen, "Name"),
                "Pattern", Json.string(chosen, "Pattern"), "NumeratorInterval", Json.string(chosen, "Interval"), "BufferPrefix", "", "SeriesSymbol", "");
    }

    static void assign(JsonObject doc, EntityCollection collection) throws ApiFailure {
        JsonElement ne = doc.get("Numerator");
        if (ne == null || !ne.isJsonObject()) return;
        JsonObject num = ne.getAsJsonObject();
        String requested = Json.string(num, "IntNumber");
        if (requested == null) requested = Json.string(num, "Number");
        if (requested == null || requested.isEmpty()) requested = HIGH;
        Integer own = Json.integer(doc, "Id");

        Set<Integer> used = new HashSet<>();
        for (JsonObject other : collection.all()) {
            if (Objects.equals(Json.integer(other, "Id"), own)) continue;
            JsonElement on = other.get("Numerator");
            if (on == null || !on.isJsonObject() || !sameGroup(doc, num, other, on.getAsJsonObject())) continue;
            Integer n = Json.integer(on.getAsJsonObject(), "IntNumber");
            if (n != null) used.add(n);
        }

        int number;
        if (requested.equalsIgnoreCase(HIGH)) {
            number = used.stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        } else if (requested.equalsIgnoreCase(LOW)) {
            number = 1;
            while (used.contains(number)) number++;
        } else {
            try {
                number = Integer.parseInt(requested.trim());
            } catch (NumberFormatException e) {
                throw ApiFailure.badRequest("The document number is not a number: " + requested);
            }
            if (number <= 0) throw ApiFailure.badRequest("The document number must be positive");
            if (used.contains(number)) {
                throw ApiFailure.badRequest("The number " + number + " is already used in this numbering period");
            }
        }
        num.addProperty("IntNumber", String.valueOf(number));
        num.addProperty("Number", format(Json.string(num, "Pattern"), number, issueDate(doc), Json.string(num, "SeriesSymbol")));
        num.addProperty("TransformatedPattern", Json.string(num, "Number"));
    }

    private static boolean sameGroup(JsonObject doc, JsonObject num, JsonObject other, JsonObject otherNum) {
        if (!Objects.equals(Json.integer(num, "NumeratorId"), Json.integer(otherNum, "NumeratorId"))) return false;
        if (!Objects.equals(Json.integer(num, "SeriesId"), Json.integer(otherNum, "SeriesId"))) return false;
        LocalDateTime a = issueDate(doc), b = issueDate(other);
        if (a == null || b == null) return a == b;
        boolean monthly = "1".equals(Json.string(num, "NumeratorInterval")) || "Month".equalsIgnoreCase(Json.string(num, "NumeratorInterval"));
        return a.getYear() == b.getYear() && (!monthly || a.getMonthValue() == b.getMonthValue());
    }

    private static LocalDateTime issueDate(JsonObject doc) {
        LocalDateTime d = Values.date(Values.of(Json.get(doc, "IssueDate")));
        return d != null ? d : Values.date(Values.of(Json.get(doc, "CreationDate")));
    }

    static String format(String pattern, int number, LocalDateTime date, String series) {
        if (pattern == null || pattern.isEmpty()) return String.valueOf(number);
        LocalDateTime d = date != null ? date : LocalDateTime.now();
        Matcher m = ID_TOKEN.matcher(pattern);
        String text = pattern;
        if (m.find()) {
            int width = m.group(1).length();
            text = text.replace(m.group(0), String.format("%0" + width + "d", number));
        }
        return text
                .replace("{day2}", String.format("%02d", d.getDayOfMonth()))
                .replace("{day}", String.valueOf(d.getDayOfMonth()))
                .replace("{romanMonth}", ROMAN[d.getMonthValue() - 1])
                .replace("{month2}", String.format("%02d", d.getMonthValue()))
                .replace("{month}", String.valueOf(d.getMonthValue()))
                .replace("{year2}", String.format("%02d", d.getYear() % 100))
                .replace("{year4}", String.valueOf(d.getYear()))
                .replace("{series}", series == null ? "" : series);
    }
}
