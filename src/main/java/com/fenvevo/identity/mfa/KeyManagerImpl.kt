/*
 * Key manager implementation backed by the identity storage.
 */
package com.fenvevo.identity.mfa

import com.fenvevo.identity.auth.data.storage.IdentityStorage
import javax.inject.Inject

class KeyManagerImpl @Inject constructor(private val identityStorage: IdentityStorage) : KeyManager
