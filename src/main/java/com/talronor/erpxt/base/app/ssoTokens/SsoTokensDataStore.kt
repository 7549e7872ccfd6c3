/*
 * Persists SSO session values in a preferences DataStore under fixed string keys and maps them to
 * and from SsoPersistenceData. saveTokens writes all fields in one atomic edit, getTokens reads
 * one snapshot, and clearTokens removes every key in one edit. Every value is stored as a string,
 * including the expire time.
 */
package com.talronor.erpxt.base.app.ssoTokens

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import auth.token.TokenStore
import kotlinx.coroutines.flow.first
import javax.inject.Inject
import javax.inject.Singleton
import sso.SsoPersistenceData

@Singleton
class SsoTokensDataStore @Inject constructor (private val dataStore: DataStore<Preferences>) : TokenStore {

    /**
     * These key names are the on-disk identifiers, so renaming one orphans values already saved
     * under the old name.
     */
    companion object Keys {
        val tgtKey = stringPreferencesKey("session_persistent_storage_tgt")
        val altKey = stringPreferencesKey("session_persistent_storage_alt")
        val tokenKey = stringPreferencesKey("session_persistent_storage_token")
        val ridKey = stringPreferencesKey("session_persistent_storage_rid")
        val userHashKey = stringPreferencesKey("session_persistent_storage_userhash")
        val userLoginKey = stringPreferencesKey("session_persistent_storage_userlogin")
        val deviceIdKey = stringPreferencesKey("session_persistent_storage_deviceId")
        val sessionExpireTimeKey = stringPreferencesKey("session_persistent_storage_sessionexpiretime")
    }

    override suspend fun getTokens(): SsoPersistenceData {
        // first() takes only the current snapshot and then stops collecting, so later changes are
        // not observed.
        val savedData = dataStore.data.first()
        return if(savedData == null) {
            SsoPersistenceData()
        } else {
            // The arguments are positional in the order alt, tgt, rid, login, hash, deviceId and
            // expire time, so reordering them silently swaps fields. A missing key yields an empty
            // string. A missing expire time yields 0, and stored text "42" yields 42L. toLong
            // throws if the stored text is not a number.
            SsoPersistenceData(
                savedData[altKey] ?: "",
                savedData[tgtKey] ?: "",
                savedData[ridKey] ?: "",
                savedData[userLoginKey] ?: "",
                savedData[userHashKey] ?: "",
                savedData[deviceIdKey] ?: "",
                savedData[sessionExpireTimeKey]?.toLong() ?: 0
            )
        }
    }

    override suspend fun clearTokens() {
        // All removals run in a single edit transaction, so readers never see a partly cleared
        // session.
        dataStore.edit { prefs ->
            prefs.remove(tgtKey)
            prefs.remove(altKey)
            prefs.remove(tokenKey)
            prefs.remove(ridKey)
            prefs.remove(userHashKey)
            prefs.remove(userLoginKey)
            prefs.remove(deviceIdKey)
            prefs.remove(sessionExpireTimeKey)
        }
    }

    override suspend fun saveTokens(tokens: SsoPersistenceData) {
        // The edit is atomic and overwrites existing values. The expire time is written as its
        // decimal string, which getTokens parses back with toLong.
        dataStore.edit { prefs ->
            prefs[tgtKey] = tokens.tgt
            prefs[altKey] = tokens.altToken
            prefs[ridKey] = tokens.rid
            prefs[userHashKey] = tokens.userHash
            prefs[userLoginKey] = tokens.userLogin
            prefs[deviceIdKey] = tokens.deviceId
            prefs[sessionExpireTimeKey] = tokens.expireTime.toString()
        }
    }

}
