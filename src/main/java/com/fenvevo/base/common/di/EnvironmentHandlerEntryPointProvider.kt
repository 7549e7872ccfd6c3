/*
 * Supplies an EnvironmentHandler to Toothpick by fetching it from a Hilt early entry point on
 * every get() call.
 */
package com.fenvevo.base.common.di

import android.content.Context
import dagger.hilt.android.EarlyEntryPoints
import javax.inject.Provider

internal class EnvironmentHandlerEntryPointProvider<T>(private val context: Context) : Provider<T> {

    override fun get(): T {
        val entryPoint = EarlyEntryPoints.get(
            context,
            ToothpickBaseCommonModule.BaseCommonHiltEntryPoint::class.java
        )

        // The unchecked cast is valid only when T is EnvironmentHandler or a supertype of it.
        @Suppress("UNCHECKED_CAST")
        return entryPoint.environmentHandler() as T
    }
}
