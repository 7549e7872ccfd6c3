package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.token.TokenProvider
import javax.inject.Inject

/**
 * Token provider of the stand-alone reader module: it holds no tokens, so every request fails.
 */
class StubTokenProvider @Inject constructor() : TokenProvider {
    override fun getToken(callback: TokenProvider.TokenCallback) {
        callback.onError(TokenError.GenericError)
    }
}
