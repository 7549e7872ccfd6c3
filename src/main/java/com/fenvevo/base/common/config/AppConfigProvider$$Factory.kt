/*
 * Builds AppConfigProvider instances for the Toothpick injector from a BuildConfiguration found in
 * the given scope; both scope annotation checks return false, so each injection gets a new
 * instance.
 */
package com.fenvevo.base.common.config

import toothpick.Factory
import toothpick.Scope

class `AppConfigProvider$$Factory` : Factory<AppConfigProvider> {

    override fun createInstance(scope: Scope): AppConfigProvider {
        // getTargetScope returns the caller's scope unchanged, so BuildConfiguration must be
        // resolvable from it.
        val configuration = getTargetScope(scope).getInstance(BuildConfiguration::class.java)
        return AppConfigProvider(configuration)
    }

    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }
}
