/*
 * Static helpers that read and write single keys of one private preferences file, with no state of
 * their own: each call opens the file again through prefs, so any Context of the app reaches the
 * same values. getValue, setValue, putMarker, setBoolean and removeValue only forward to
 * getString, putString, putBoolean and remove. Writes use apply(), which updates the in-memory
 * values at once and saves them to disk later.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;

import app.activity.BaseApplication;

/**
 * The app's small settings (last e-mail, language, biometric lock, login data, rating counters),
 * kept in the shared preferences file named by BaseApplication.getAppSettingsBagName().
 */
public class PreferencesStore {

    /**
     * All keys share this one file, named by BaseApplication, and MODE_PRIVATE limits it to this
     * app.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(BaseApplication.getAppSettingsBagName(), Context.MODE_PRIVATE);
    }

    /**
     * Returns defaultValue when the key is absent; a key saved under another type makes the read
     * throw ClassCastException.
     */
    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getValue(Context context, String key) {
        return getString(context, key, null);
    }

    /**
     * A null value makes the editor remove the key rather than store null.
     */
    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setValue(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static void putMarker(Context context, String key, String value) {
        putString(context, key, value);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        putBoolean(context, key, value);
    }

    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    public static void removeValue(Context context, String key) {
        remove(context, key);
    }
}
