/*
 * Multi-factor repository implementation that uses the key signing API.
 */
package com.fenvevo.identity.mfa.data

import com.fenvevo.identity.mfa.data.signing.KeySigningApi
import javax.inject.Inject

class MfaRepositoryImpl @Inject constructor(private val keySigningApi: KeySigningApi) : MfaRepository
