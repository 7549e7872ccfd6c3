// Part of the stand-in for the app's backend and SSO service, for local runs and tests (see BackendStandIn).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Values of the list options: null, String, BigDecimal, Boolean or LocalDateTime, and how two of
 * them compare. Stored dates come in the form the app's Gson writes them (ISO, "/Date(ms)/", or
 * Gson's default "Jan 5, 2026 12:00:00 AM"); enum values the app sends as "0", "1", … compare as
 * numbers.
 */
final class Values {
    private static final Pattern MS_DATE = Pattern.compile("/Date\\((-?\\d+)([+-]\\d{4})?\\)/");
    private static final DateTimeFormatter[] TEXT_DATES = {
            DateTimeFormatter.ofPattern("MMM d, yyyy h:mm:ss a", Locale.US),
            DateTimeFormatter.ofPattern("MMM d, yyyy, h:mm:ss a", Locale.US),
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US),
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.US),
    };

    private Values() {
    }

    static Object of(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (!e.isJsonPrimitive()) return e.toString();
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) return new BigDecimal(p.getAsString());
        return p.getAsString();
    }

    static BigDecimal number(Object v) {
        if (v instanceof BigDecimal) return (BigDecimal) v;
        if (v instanceof String) {
            String s = ((String) v).trim();
            if (s.matches("[-+]?\\d+(\\.\\d+)?([eE][-+]?\\d+)?")) return new BigDecimal(s);
        }
        return null;
    }

    static LocalDateTime date(Object v) {
        if (v instanceof LocalDateTime) return (LocalDateTime) v;
        if (v instanceof BigDecimal) {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(((BigDecimal) v).longValue()), ZoneId.systemDefault());
        }
        if (!(v instanceof String)) return null;
        String s = ((String) v).trim().replace('\u202f', ' ').replace('\u00a0', ' ');
        Matcher m = MS_DATE.matcher(s);
        if (m.matches()) {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(m.group(1))), ZoneId.systemDefault());
        }
        try {
            if (s.length() == 10) return LocalDate.parse(s).atStartOfDay();
            if (s.endsWith("Z") || s.matches(".*[+-]\\d\\d:?\\d\\d$") && s.contains("T")) {
                return OffsetDateTime.parse(s.matches(".*[+-]\\d{4}$") ? s.substring(0, s.length() - 2) + ":" + s.substring(s.length() - 2) : s)
                        .atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
            }
            if (s.contains("T")) return LocalDateTime.parse(s);
        } catch (DateTimeParseException ignored) {
            // tried below
        }
        for (DateTimeFormatter f : TEXT_DATES) {
            try {
                return LocalDateTime.parse(s, f);
            } catch (DateTimeParseException ignored) {
                // next form
            }
        }
        return null;
    }

    static boolean truth(Object v) {
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof String) return "true".equalsIgnoreCase((String) v);
        if (v instanceof BigDecimal) return ((BigDecimal) v).signum() != 0;
        return false;
    }

    static boolean equal(Object a, Object b) {
        if (a == null || b == null) return a == null && b == null;
        Integer c = compare(a, b);
        return c != null && c == 0;
    }

    /** Order of two non-null values, or null when they cannot be compared. */
    static Integer compare(Object a, Object b) {
        if (a == null || b == null) return null;
        if (a instanceof Boolean || b instanceof Boolean) {
            return Boolean.compare(truth(a), truth(b));
        }
        if (a instanceof LocalDateTime || b instanceof LocalDateTime) {
            LocalDateTime da = date(a), db = date(b);
            return da == null || db == null ? null : da.compareTo(db);
        }
        BigDecimal na = number(a), nb = number(b);
        if (na != null && nb != null) return na.compareTo(nb);
        return a.toString().compareTo(b.toString());
    }

    /** Order for $orderby: nulls first, then compare, then text without case. */
    static int sortOrder(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof String && b instanceof String) {
            LocalDateTime da = date(a), db = date(b);
            if (da != null && db != null) return da.compareTo(db);
            BigDecimal na = number(a), nb = number(b);
            if (na != null && nb != null) return na.compareTo(nb);
            return ((String) a).compareToIgnoreCase((String) b);
        }
        Integer c = compare(a, b);
        return c == null ? a.toString().compareTo(b.toString()) : c;
    }
}
