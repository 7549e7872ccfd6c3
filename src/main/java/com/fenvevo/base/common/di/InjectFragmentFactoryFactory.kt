/*
 * Toothpick factory that builds InjectFragmentFactory from the provider map found in the given
 * scope, without scoping or caching the result.
 */
package com.fenvevo.base.common.di

import androidx.fragment.app.Fragment
import javax.inject.Provider
import toothpick.Factory
import toothpick.Scope

internal class `InjectFragmentFactory$$Factory` : Factory<InjectFragmentFactory> {

    override fun createInstance(scope: Scope): InjectFragmentFactory {
        // The map is looked up by the raw Map class, so the scope must bind Map to a
        // fragment-provider map or the cast will fail once entries are used.
        @Suppress("UNCHECKED_CAST")
        val providerMap =
            getTargetScope(scope).getInstance(Map::class.java) as Map<Class<out Fragment>, Provider<Fragment>>

        return InjectFragmentFactory(providerMap)
    }

    override fun getTargetScope(scope: Scope): Scope = scope

    /**
     * With both flags false, Toothpick builds a new instance on each request.
     */
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false
}
