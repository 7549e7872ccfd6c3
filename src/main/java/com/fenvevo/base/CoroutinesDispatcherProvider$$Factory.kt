/*
 * Toothpick factory that builds a new CoroutinesDispatcherProvider on each request, with no scope
 * binding, since both annotation checks return false.
 */
package com.fenvevo.base

import toothpick.Factory
import toothpick.Scope

class `CoroutinesDispatcherProvider$$Factory` : Factory<CoroutinesDispatcherProvider> {
    override fun getTargetScope(scope: Scope?): Scope? = scope

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    override fun hasScopeAnnotation() = false

    override fun createInstance(scope: Scope?): CoroutinesDispatcherProvider = CoroutinesDispatcherProvider()
}
