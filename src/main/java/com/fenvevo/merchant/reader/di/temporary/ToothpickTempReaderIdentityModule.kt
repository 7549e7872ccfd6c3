/*
 * Makes identity and migration objects from Hilt's singleton graph injectable through Toothpick,
 * so code resolved by Toothpick gets the objects Hilt holds. The constructor only registers
 * bindings, and each binding's lambda captures the context. The entry point is looked up only when
 * Toothpick first asks for a type. Six types are marked providesSingletonInScope, so Toothpick
 * keeps the first result. TokenProvider and RefreshTokenProvider are not, so Hilt is asked again
 * on every request.
 */
package com.fenvevo.merchant.reader.di.temporary

import android.content.Context
import com.fenvevo.identity.auth.AuthManager
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.mfa.KeyManager
import com.fenvevo.identity.mfa.RegistrationManager
import com.fenvevo.identity.mfa.data.MfaRepository
import com.fenvevo.identity.token.RefreshTokenProvider
import com.fenvevo.identity.token.TokenProvider
import com.fenvevo.migration.MigrationTrialRepository
import dagger.hilt.InstallIn
import dagger.hilt.android.EarlyEntryPoint
import dagger.hilt.android.EarlyEntryPoints
import dagger.hilt.components.SingletonComponent
import toothpick.config.Module

/**
 * Exposes identity dependencies provided by Hilt early entry points to Toothpick.
 */
internal class ToothpickTempReaderIdentityModule(context: Context) : Module() {
    /**
     * Binding order does not matter here, because no provider is called while the module is built
     * and none depends on another.
     */
    init {
        bind(AuthRepository::class.java).toProviderInstance {
            EarlyEntryPoints.get(
                context,
                IdentityHiltEntryPoint::class.java,
            ).authRepository()
        }.providesSingletonInScope()
        bind(AuthManager::class.java).toProviderInstance {
            EarlyEntryPoints.get(
                context,
                IdentityHiltEntryPoint::class.java,
            ).authManager()
        }.providesSingletonInScope()
        // Without providesSingletonInScope, each injection runs this lambda again. Whether callers
        // share one instance depends on how Hilt scopes TokenProvider.
        bind(TokenProvider::class.java).toProviderInstance {
            EarlyEntryPoints.get(
                context,
                IdentityHiltEntryPoint::class.java,
            ).tokenProvider()
        }
        // The accessor is named tokenRefreshProvider but is bound to the RefreshTokenProvider
        // type. It is uncached, like the binding above.
        bind(RefreshTokenProvider::class.java).toProviderInstance {
            EarlyEntryPoints.get(
                context,
                IdentityHiltEntryPoint::class.java,
            ).tokenRefreshProvider()
        }
        bind(KeyManager::class.java).toProviderInstance {
            EarlyEntryPoints.get(
                context,
                IdentityHiltEntryPoint::class.java,
            ).keyManager()
        }.providesSingletonInScope()
        bind(RegistrationManager::class.java).toProviderInstance {
            EarlyEntryPoints.get(
                context,
                IdentityHiltEntryPoint::class.java,
            ).registrationManager()
        }.providesSingletonInScope()
        bind(MfaRepository::class.java).toProviderInstance {
            EarlyEntryPoints.get(
                context,
                IdentityHiltEntryPoint::class.java,
            ).mfaRepository()
        }.providesSingletonInScope()
        bind(MigrationTrialRepository::class.java).toProviderInstance {
            EarlyEntryPoints.get(
                context,
                IdentityHiltEntryPoint::class.java,
            ).migrationTrialRepository()
        }.providesSingletonInScope()
    }

    @EarlyEntryPoint
    @InstallIn(SingletonComponent::class)
    interface IdentityHiltEntryPoint {
        fun authRepository(): AuthRepository
        fun authManager(): AuthManager
        fun tokenProvider(): TokenProvider
        fun tokenRefreshProvider(): RefreshTokenProvider
        fun keyManager(): KeyManager
        fun registrationManager(): RegistrationManager
        fun mfaRepository(): MfaRepository
        fun migrationTrialRepository(): MigrationTrialRepository
    }
}
