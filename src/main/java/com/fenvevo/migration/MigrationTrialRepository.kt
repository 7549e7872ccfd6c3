package com.fenvevo.migration

/**
 * State of the merchant's trial of the migrated app.
 */
interface MigrationTrialRepository
