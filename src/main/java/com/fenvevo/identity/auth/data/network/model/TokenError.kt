package com.fenvevo.identity.auth.data.network.model

/**
 * Why a token could not be had: a network failure, a token that can never be refreshed again, or
 * anything else.
 */
sealed class TokenError(val message: String) {
    object GenericError : TokenError("Generic error")
    object NetworkError : TokenError("Network error")
    object UnrecoverableError : TokenError("Unrecoverable error")
}
