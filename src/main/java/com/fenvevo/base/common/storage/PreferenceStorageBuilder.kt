/*
 * Wraps the app's private SharedPreferences file of a given name in the PreferenceStorage
 * interface. Each build call makes a new wrapper, but within a process the platform returns the
 * same preferences object for the same name, so all wrappers of one name share their data.
 */
package com.fenvevo.base.common.storage

import android.content.Context
import android.content.SharedPreferences
import javax.inject.Inject

/**
 * Opens the app's private shared preferences of the given name as a PreferenceStorage.
 */
class PreferenceStorageBuilder @Inject constructor(private val context: Context) {

    fun build(name: String): PreferenceStorage =
        SharedPreferenceStorage(context.getSharedPreferences(name, Context.MODE_PRIVATE))

    private class SharedPreferenceStorage(private val prefs: SharedPreferences) : PreferenceStorage {
        // Each put opens its own editor and applies it. The in-memory value changes at once, and
        // the disk write happens in the background.
        override fun put(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
        override fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
        override fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()
        override fun put(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
        override fun contains(key: String) = prefs.contains(key)
        override fun getBoolean(key: String, defaultValue: Boolean) = prefs.getBoolean(key, defaultValue)
        override fun getInt(key: String, defaultValue: Int) = prefs.getInt(key, defaultValue)
        override fun getLong(key: String, defaultValue: Long) = prefs.getLong(key, defaultValue)
        override fun getString(key: String): String? = prefs.getString(key, null)
        override fun remove(key: String) = prefs.edit().remove(key).apply()
    }
}
