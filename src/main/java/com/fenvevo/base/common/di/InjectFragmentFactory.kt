/*
 * FragmentFactory that builds fragments from an injected map of class-to-provider entries and
 * falls back to the default reflective construction when no entry fits.
 */
package com.fenvevo.base.common.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Inject
import javax.inject.Provider

internal class InjectFragmentFactory @Inject constructor(
    private val providerMap: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val cls = loadFragmentClass(classLoader, className)
        // An exact key wins first; otherwise the first key that is the requested class or a
        // subclass of it is used, so with several subclasses the map's iteration order decides.
        return (providerMap[cls]
            ?: providerMap.entries.firstOrNull { cls.isAssignableFrom(it.key) }?.value)?.get()
            ?: super.instantiate(classLoader, className)
    }
}
