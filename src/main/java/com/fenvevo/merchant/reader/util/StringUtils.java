package com.fenvevo.merchant.reader.util;

public class StringUtils {

    /**
     * The value itself, or the alternative when the value is null or empty.
     */
    public static String getAltString(String value, String alternative) {
        return value == null || value.isEmpty() ? alternative : value;
    }

    public static boolean equalsIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }
}
