/*
 * Turns the callback-based getToken into a suspending call that returns a non-null token or throws
 * TokenException, so coroutine callers can await a token directly.
 */
package com.fenvevo.identity.token

import com.fenvevo.identity.auth.data.network.model.TokenError
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger

internal suspend fun TokenProvider.getAccessToken(): String = suspendCancellableCoroutine { cont ->
    Logger.debug("fetchAccessToken() called")
    getToken(object : TokenProvider.TokenCallback {
        override fun onSuccess(accessToken: String?) {
            Logger.info("fetched token")
            accessToken?.let {
                cont.resume(it)
            } ?: run {
                Logger.warn("Fetched token is null")
                cont.resumeWithException(TokenException("Fetched token is null"))
            }
        }

        override fun onError(tokenError: TokenError?) {
            Logger.warn("Unable to fetch token")
            // The TokenError detail is not passed on; callers see only this generic message.
            cont.resumeWithException(TokenException("Unable to fetch token"))
        }
    })
}
