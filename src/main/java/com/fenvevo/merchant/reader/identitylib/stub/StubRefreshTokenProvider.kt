package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.token.RefreshTokenProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Refresh-token provider of the stand-alone reader module: no tokens, so no refreshes.
 */
class StubRefreshTokenProvider @Inject constructor() : RefreshTokenProvider {
    override fun observeTokenRefresh(): Flow<String?> = emptyFlow()
}
