/*
 * Builds an EnvironmentStorage for Toothpick by fetching a PreferenceStorageBuilder from the
 * requesting scope and passing it to the constructor.
 */
package com.fenvevo.base.common.environment

import com.fenvevo.base.common.storage.PreferenceStorageBuilder
import toothpick.Factory
import toothpick.Scope

// Toothpick locates this factory by its class name.
class `EnvironmentStorage$$Factory` : Factory<EnvironmentStorage> {

    override fun hasScopeAnnotation(): Boolean = false
    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
    /**
     * Returns the caller's scope unchanged, so the builder comes from whichever scope asked for
     * the instance.
     */
    override fun getTargetScope(scope: Scope): Scope = scope

    override fun createInstance(scope: Scope): EnvironmentStorage {
        val targetScope = getTargetScope(scope)
        val builder = targetScope.getInstance(PreferenceStorageBuilder::class.java)
        return EnvironmentStorage(builder)
    }
}
