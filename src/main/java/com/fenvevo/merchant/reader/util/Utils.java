/*
 * Static helpers: asInt parses trimmed text leniently, and getString looks up a resource through
 * the module's shared context.
 */
package com.fenvevo.merchant.reader.util;

import com.fenvevo.merchant.reader.ReaderModuleCoreState;

public class Utils {

    /**
     * A value that is not a whole number gives 0.
     */
    public static int asInt(String value) {
        try {
            // For example, " 42 " gives 42. Null fails at trim() and is caught, giving 0.
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public static String getString(int resId) {
        return ReaderModuleCoreState.Instance().getContext().getString(resId);
    }
}
