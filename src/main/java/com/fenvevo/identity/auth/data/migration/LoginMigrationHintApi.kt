package com.fenvevo.identity.auth.data.migration

/**
 * Retrofit API of the identity service's login migration hints.
 */
interface LoginMigrationHintApi
