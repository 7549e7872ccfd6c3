package com.fenvevo.identity.token

/**
 * Told when the stored tokens can no longer be refreshed, so the user has to sign in again.
 */
fun interface InvalidTokenHandler {
    fun onInvalidToken()
}
