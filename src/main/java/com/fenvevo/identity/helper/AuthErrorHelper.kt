/*
 * Maps a failed token request to a TokenError. It finds the first AppAuth exception in the cause
 * chain and matches it against known errors.
 */
package com.fenvevo.identity.helper

import com.fenvevo.identity.auth.data.network.model.TokenError
import javax.inject.Inject
import net.openid.appauth.AuthorizationException

/**
 * Sorts a failed token refresh: no connection, a grant the server refuses for good, or other.
 */
class AuthErrorHelper @Inject constructor() {

    fun getTokenErrorFromException(exception: Exception): TokenError {
        // Walks the exception and then each cause until a cause is null. For example, an
        // IOException whose cause is NETWORK_ERROR still yields NetworkError. With no AppAuth
        // exception in the chain, the result is GenericError.
        val authException = generateSequence<Throwable>(exception) { it.cause }
            .filterIsInstance<AuthorizationException>()
            .firstOrNull() ?: return TokenError.GenericError
        return when {
            authException == AuthorizationException.GeneralErrors.NETWORK_ERROR ||
                authException == AuthorizationException.GeneralErrors.SERVER_ERROR -> TokenError.NetworkError
            authException == AuthorizationException.TokenRequestErrors.INVALID_GRANT ||
                authException == AuthorizationException.TokenRequestErrors.INVALID_CLIENT ||
                authException == AuthorizationException.TokenRequestErrors.UNAUTHORIZED_CLIENT -> TokenError.UnrecoverableError
            else -> TokenError.GenericError
        }
    }
}
