package com.fenvevo.identity.auth

import net.openid.appauth.AuthorizationException
import net.openid.appauth.TokenResponse

/**
 * Signs the merchant in and out through the identity service.
 */
interface AuthManager {

    /**
     * Told the outcome of an authorization.
     */
    interface AuthorizationCallback {
        /** The token request ended: a response, or the exception that stopped it. */
        fun onTokenResponse(response: TokenResponse?, exception: AuthorizationException?)
    }
}
