package com.fenvevo.identity.mfa.data

/**
 * The identity service's multi-factor key endpoints.
 */
interface MfaRepository
