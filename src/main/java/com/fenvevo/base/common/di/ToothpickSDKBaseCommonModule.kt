/*
 * Toothpick module that builds the common bindings directly, with no Hilt involved. It takes a
 * BuildConfiguration and a Context as instances and maps interfaces to concrete classes.
 */
package com.fenvevo.base.common.di

import android.content.Context
import com.fenvevo.base.common.config.AppConfigProvider
import com.fenvevo.base.common.config.BuildConfiguration
import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.base.common.environment.EnvironmentProvider
import toothpick.config.Module

class ToothpickSDKBaseCommonModule(
    buildConfiguration: BuildConfiguration,
    context: Context
) : Module() {

    init {
        bind(Context::class.java).toInstance(context)
        bind(BuildConfiguration::class.java).toInstance(buildConfiguration)
        // Each scope gets one AppConfigProvider, shared by all of its ConfigProvider injections.
        bind(ConfigProvider::class.java).to(AppConfigProvider::class.java).singletonInScope()
        // This binding is unscoped, so each injection of EnvironmentHandler gets a new
        // EnvironmentProvider.
        bind(EnvironmentHandler::class.java).to(EnvironmentProvider::class.java)
    }
}
