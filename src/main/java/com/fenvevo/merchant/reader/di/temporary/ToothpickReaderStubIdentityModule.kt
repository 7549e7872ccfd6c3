/*
 * Binds the identity interfaces that reader code injects to stub implementations, so those
 * dependencies resolve in a Toothpick scope without the real identity setup.
 */
package com.fenvevo.merchant.reader.di.temporary

import com.fenvevo.identity.auth.AuthManager
import com.fenvevo.identity.helper.MonitoringHelper
import com.fenvevo.identity.token.RefreshTokenProvider
import com.fenvevo.identity.token.TokenProvider
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthManager
import com.fenvevo.merchant.reader.identitylib.stub.StubMigrationRepository
import com.fenvevo.merchant.reader.identitylib.stub.StubMonitoringHelper
import com.fenvevo.merchant.reader.identitylib.stub.StubRefreshTokenProvider
import com.fenvevo.merchant.reader.identitylib.stub.StubTokenProvider
import com.fenvevo.migration.MigrationTrialRepository
import toothpick.config.Module

internal class ToothpickReaderStubIdentityModule : Module() {

    init {
        // instancesInScope makes Toothpick create each stub within the scope this module is
        // installed in, so the stubs' own dependencies must also resolve from that scope.
        bind(AuthManager::class.java).to(StubAuthManager::class.java).instancesInScope()
        bind(TokenProvider::class.java).to(StubTokenProvider::class.java).instancesInScope()
        bind(MonitoringHelper::class.java).to(StubMonitoringHelper::class.java).instancesInScope()
        bind(RefreshTokenProvider::class.java).to(StubRefreshTokenProvider::class.java).instancesInScope()
        bind(MigrationTrialRepository::class.java).to(StubMigrationRepository::class.java).instancesInScope()
    }
}
