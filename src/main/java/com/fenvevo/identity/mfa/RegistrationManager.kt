package com.fenvevo.identity.mfa

/**
 * Registers this device's multi-factor key for the user of the given access token.
 */
interface RegistrationManager {
    suspend fun registerKey(accessToken: String?)
}
