package com.fenvevo.identity.mfa.data.signing

/**
 * Retrofit API of the identity service's key signing.
 */
interface KeySigningApi
