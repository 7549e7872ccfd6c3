/*
 * Builds a token-refresh counter metric tagged with the success flag and a short error category.
 */
package com.fenvevo.identity.tracking

import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.pythia.kit.CounterMetric

internal class RefreshTokenMetric(isSuccessful: Boolean, tokenError: TokenError? = null) {
    val name = "mobile_identity_token_refresh"

    val counterMetric = CounterMetric(
        name = name,
        tags = mapOf(
            "success" to isSuccessful.toString(),
            "error_type" to tokenError.toErrorType(),
        ),
    )

    /**
     * Null, meaning no error, maps to "n/a"; the when has no else branch, so any new TokenError
     * case must be mapped here before the code compiles.
     */
    private fun TokenError?.toErrorType(): String = when (this) {
        null -> "n/a"
        TokenError.GenericError -> "other"
        TokenError.NetworkError -> "network"
        TokenError.UnrecoverableError -> "invalid_token"
    }
}
