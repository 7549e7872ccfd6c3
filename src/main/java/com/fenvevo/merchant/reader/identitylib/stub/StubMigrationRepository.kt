/*
 * Empty MigrationTrialRepository implementation, built through its injectable no-argument
 * constructor.
 */
package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.migration.MigrationTrialRepository
import javax.inject.Inject

class StubMigrationRepository @Inject constructor() : MigrationTrialRepository
