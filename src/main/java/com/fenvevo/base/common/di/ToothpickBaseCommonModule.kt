/*
 * Toothpick module that bridges into Hilt: it binds the Context and forwards ConfigProvider and
 * EnvironmentHandler lookups to a Hilt early entry point. The two differ in caching.
 */
package com.fenvevo.base.common.di

import android.content.Context
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import dagger.hilt.android.EarlyEntryPoint
import toothpick.config.Module

class ToothpickBaseCommonModule(context: Context) : Module() {

    @EarlyEntryPoint
    interface BaseCommonHiltEntryPoint {

        fun configProvider(): ConfigProvider

        fun environmentHandler(): EnvironmentHandler
    }

    init {
        bind(Context::class.java).toInstance(context)
        // Because this binding is singletonInScope, the entry point is queried once per scope and
        // the ConfigProvider it returns is then reused.
        bind(ConfigProvider::class.java)
            .toProviderInstance(ConfigProviderEntryPointProvider<ConfigProvider>(context))
            .providesSingletonInScope()

        // This binding is not a singleton, so every injection calls the provider again and gets
        // whatever Hilt returns at that moment.
        bind(EnvironmentHandler::class.java)
            .toProviderInstance(EnvironmentHandlerEntryPointProvider<EnvironmentHandler>(context))
    }
}
