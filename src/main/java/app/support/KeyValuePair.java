/*
 * A string key/value pair whose identity and display text come from the key alone, with helpers
 * that read the key as a number.
 */
package app.support;

//region KeyValuePair
public class KeyValuePair implements IntValued {
    public String key;
    public String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public KeyValuePair(int key, String value) {
        this.key = String.valueOf(key);
        this.value = value;
    }

    public KeyValuePair(int key, int value) {
        this.key = String.valueOf(key);
        this.value = String.valueOf(value);
    }

    private String keyOrEmpty() {
        return key == null || key.isEmpty() ? "" : this.key;
    }

    public String valueOrEmpty() {
        return value == null ? "" : this.value;
    }

    /**
     * A non-numeric key gives 0, the same as key "0".
     */
    public int keyAsInt() {
        return key == null || key.isEmpty() ? 0 : NumberHelper.parseIntOrZero(this.key);
    }

    /**
     * A null or empty key gives null, but a non-numeric key gives 0.
     */
    public Integer keyAsInteger() {
        return key == null || key.isEmpty() ? null : NumberHelper.parseIntOrZero(this.key);
    }

    /**
     * Only keys are compared, so pairs with the same key but different values are equal in sets,
     * maps and indexOf.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj != null && obj instanceof KeyValuePair) {
            KeyValuePair other = (KeyValuePair) obj;
            return java.util.Objects.equals(key, other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(key);
    }

    @Override
    public int getIntValue() {
        // An int-range check runs before parsing, so a key like "12a" returns 0 instead of
        // throwing.
        return key == null || key.isEmpty() || !DecimalUtils.isInteger(this.key) ? 0 : Integer.parseInt(this.key);
    }

    /**
     * Shows the key, not the value, so any list that displays this pair through toString shows the
     * key.
     */
    @Override
    public String toString() {
        return keyOrEmpty();
    }
}
//endregion KeyValuePair
