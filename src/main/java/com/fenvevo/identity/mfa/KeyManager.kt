package com.fenvevo.identity.mfa

/**
 * Holds this device's multi-factor key pair.
 */
interface KeyManager
