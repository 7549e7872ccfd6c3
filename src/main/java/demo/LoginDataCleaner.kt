package demo

import android.content.Context
import app.support.PreferencesStore

/**
 * Removes the sign-in data a password sign-in saved (the LOGIN_DATA_* keys of
 * LoginBase_Activity), so no later start tries to sign in again with it.
 */
class LoginDataCleaner {

    fun clear(context: Context) {
        for (key in KEYS) {
            PreferencesStore.remove(context, key)
        }
    }

    private companion object {
        val KEYS = arrayOf(
            "LOGIN_DATA_RID", "LOGIN_DATA_TGT", "LOGIN_DATA_ALT", "LOGIN_DATA_USERNAME",
            "LOGIN_DATA_PASSWORD", "LOGIN_DATA_ISTMPL", "LOGIN_SELECTED_GROUP_ID"
        )
    }
}
