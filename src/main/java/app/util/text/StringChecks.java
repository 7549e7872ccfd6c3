package app.util.text;

/**
 * Null-safe string checks and clean-ups of the model and the number formatting.
 */
public class StringChecks {

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isNullOrEmpty(String s) {
        return isEmpty(s);
    }

    /** The text itself, or "" for null. */
    public static String nonEmpty(String s) {
        return s == null ? "" : s;
    }

    public static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Trims and collapses runs of white space to one space; null gives "". " 12  Lyon " gives
     * "12 Lyon".
     */
    public static String clean(String s) {
        if (s == null)
            return "";
        return s.trim().replaceAll("\\s+", " ");
    }

    public static String normalize(String s) {
        return clean(s);
    }

    public static String reverse(String s) {
        return s == null ? null : new StringBuilder(s).reverse().toString();
    }

    public static String removeStart(String s, String prefix) {
        if (s == null || prefix == null || !s.startsWith(prefix))
            return s;
        return s.substring(prefix.length());
    }

    public static String removeEnd(String s, String suffix) {
        if (s == null || suffix == null || !s.endsWith(suffix))
            return s;
        return s.substring(0, s.length() - suffix.length());
    }

    /**
     * Non-overlapping occurrences of part in s; "1,2,3" holds ",", twice.
     */
    public static int countOccurrences(String s, String part) {
        if (isEmpty(s) || isEmpty(part))
            return 0;
        int count = 0;
        for (int i = s.indexOf(part); i >= 0; i = s.indexOf(part, i + part.length()))
            count++;
        return count;
    }
}
