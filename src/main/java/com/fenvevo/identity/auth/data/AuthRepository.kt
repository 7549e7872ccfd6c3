package com.fenvevo.identity.auth.data

import net.openid.appauth.AuthState

/**
 * Keeps the AppAuth state (tokens and their expiry) of the signed-in user.
 */
interface AuthRepository {
    fun getLatestAuthState(): AuthState

    fun persistAuthState(authState: AuthState)
}
