package util;

/**
 * The string checks under the name some screens import; the checks themselves live in
 * {@link app.util.text.StringChecks}, this adds the null-safe equality test.
 */
public class StringChecks extends app.util.text.StringChecks {

    /** True when both are null or both hold the same text. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
