/*
 * Creates TipOnCardReaderHelper instances for Toothpick by fetching the helper's three
 * dependencies from the given scope, in constructor order.
 */
package com.fenvevo.merchant.reader

import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `TipOnCardReaderHelper$$Factory` : Factory<TipOnCardReaderHelper> {
    /**
     * Both flags are false and the target scope is the one passed in, so each request builds a new
     * helper in the caller's scope rather than caching one.
     */
    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    override fun getTargetScope(scope: Scope): Scope = scope
    override fun createInstance(scope: Scope): TipOnCardReaderHelper {
        val targetScope = getTargetScope(scope)
        return TipOnCardReaderHelper(
            targetScope.getInstance(ReaderPreferencesManager::class.java),
            targetScope.getInstance(RemoteConfig::class.java),
            targetScope.getInstance(IdentityModel::class.java),
        )
    }
}
