/*
 * Keeps the serialized AppAuth state in a private preferences file under one key. Reads and writes
 * go straight to SharedPreferences.
 */
package com.fenvevo.identity.auth.data.storage

import android.content.Context
import javax.inject.Inject

/**
 * IdentityStorage in the app's private shared preferences.
 */
class IdentityPrefManager @Inject constructor(context: Context) : IdentityStorage {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * An absent key reads as null, and setting null removes the key.
     */
    override var authState: String?
        get() = preferences.getString(KEY_AUTH_STATE, null)
        set(value) = preferences.edit().putString(KEY_AUTH_STATE, value).apply()

    private companion object {
        const val PREFERENCES_NAME = "identity_preferences"
        const val KEY_AUTH_STATE = "auth_state"
    }
}
