package com.fenvevo.identity.auth

/**
 * Signs the merchant in and out through the identity service.
 */
interface AuthManager {

    /**
     * Told the outcome of an authorization.
     */
    interface AuthorizationCallback
}
