/*
 * Keeps the AppAuth state as its JSON string in the identity storage and rebuilds it on each read.
 */
package com.fenvevo.identity.auth.data

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.auth.data.network.ConfigurationClient
import com.fenvevo.identity.auth.data.storage.IdentityStorage
import javax.inject.Inject
import net.openid.appauth.AuthState

/**
 * Keeps the AppAuth state serialized in the identity storage; an empty state before any login.
 */
class AppAuthRepository @Inject constructor(
    private val configurationClient: ConfigurationClient,
    private val prefManager: IdentityStorage,
    private val coroutinesDispatcher: CoroutinesDispatcherProvider,
    private val loginMigrationHintApi: LoginMigrationHintApi,
) : AuthRepository {

    /**
     * Returns a new object on each call, so changes to it stay local until it is passed to
     * persistAuthState. If the stored JSON is malformed, jsonDeserialize throws JSONException out
     * of this method.
     */
    override fun getLatestAuthState(): AuthState =
        prefManager.authState?.let { AuthState.jsonDeserialize(it) } ?: AuthState()

    override fun persistAuthState(authState: AuthState) {
        prefManager.authState = authState.jsonSerializeString()
    }
}
