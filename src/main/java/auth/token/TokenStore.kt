/*
 * Suspending storage that reads, saves or clears all SSO tokens together.
 */
package auth.token

import sso.SsoPersistenceData

interface TokenStore {
    suspend fun getTokens(): SsoPersistenceData
    suspend fun clearTokens()
    suspend fun saveTokens(tokens: SsoPersistenceData)
}
