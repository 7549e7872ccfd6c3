/*
 * Declares the contract for observing access tokens delivered by automatic refreshes.
 */
package com.fenvevo.identity.token

import kotlinx.coroutines.flow.Flow

interface RefreshTokenProvider {
    fun observeTokenRefresh(): Flow<String?>
}
