package com.fenvevo.merchant.reader.jsonRpcUtilities;

import org.json.JSONObject;

public class jsonUtil {

    /**
     * The member as text (objects and arrays as their JSON), or "" when it is missing.
     */
    public static String getString(JSONObject json, String key) {
        Object value = json.opt(key);
        return value == null || value == JSONObject.NULL ? "" : value.toString();
    }

    /**
     * The member as a Boolean, or the default when it is missing. A member of another type throws
     * ClassCastException.
     */
    public static Boolean getBool(JSONObject json, String key, Boolean defaultValue) {
        Object value = json.opt(key);
        if (value == null || value == JSONObject.NULL) {
            return defaultValue;
        }
        return (Boolean) value;
    }
}
