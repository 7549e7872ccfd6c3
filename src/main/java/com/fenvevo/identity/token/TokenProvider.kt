package com.fenvevo.identity.token

import com.fenvevo.identity.auth.data.network.model.TokenError

/**
 * Hands out a valid access token, refreshing it first when needed.
 */
interface TokenProvider {

    fun getToken(callback: TokenCallback)

    interface TokenCallback {
        fun onSuccess(accessToken: String?)

        fun onError(tokenError: TokenError?)
    }
}
