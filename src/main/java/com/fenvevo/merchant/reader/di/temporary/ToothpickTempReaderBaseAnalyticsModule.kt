/*
 * Bridges Toothpick to Hilt by binding each analytics-related type to a provider. That provider
 * looks up the Hilt entry point from the given context and returns the object Hilt supplies.
 * Lookups run when Toothpick resolves a type, not when the module is constructed, so the Hilt
 * singleton component only has to be ready by the first injection.
 */
package com.fenvevo.merchant.reader.di.temporary

import analytics.AnalyticsTracker
import android.content.Context
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import toothpick.config.Module

/**
 * Every provider lambda captures this context for the module's lifetime, and EntryPoints.get
 * resolves the entry point from it, so it must be a context that Hilt can serve the singleton
 * entry point from.
 */
internal class ToothpickTempReaderBaseAnalyticsModule(
    context: Context,
) : Module() {

    init {
        // providesSingletonInScope makes Toothpick call this provider once and reuse its result
        // within the scope.
        bind(RemoteConfig::class.java).toProviderInstance {
            EntryPoints.get(
                context,
                BaseAnalyticsHiltEntryPoint::class.java,
            ).remoteConfig()
        }.providesSingletonInScope()
        bind(MixpanelAnalyticsFlag::class.java).toProviderInstance {
            EntryPoints.get(
                context,
                BaseAnalyticsHiltEntryPoint::class.java,
            ).mixpanelAnalyticsFlag()
        }.providesSingletonInScope()
        bind(AnalyticsTracker::class.java).toProviderInstance {
            EntryPoints.get(
                context,
                BaseAnalyticsHiltEntryPoint::class.java,
            ).analytics()
        }.providesSingletonInScope()
        bind(MixpanelAnalyticsProvider::class.java).toProviderInstance {
            EntryPoints.get(
                context,
                BaseAnalyticsHiltEntryPoint::class.java,
            ).mixpanelAnalyticsProvider()
        }.providesSingletonInScope()
        bind(CrashTracker::class.java).toProviderInstance {
            EntryPoints.get(
                context,
                BaseAnalyticsHiltEntryPoint::class.java,
            ).crashTracker()
        }.providesSingletonInScope()
        // This binding has no providesSingletonInScope, so Toothpick calls the provider, and
        // repeats the entry-point lookup, on each request for the type. Whether the object is new
        // each time depends on Hilt.
        bind(PythiaMonitoringLogger::class.java).toProviderInstance {
            EntryPoints.get(
                context,
                BaseAnalyticsHiltEntryPoint::class.java,
            ).pythiaMonitoringLogger()
        }
        bind(PythiaLabelsAndTagsHelper::class.java).toProviderInstance {
            EntryPoints.get(
                context,
                BaseAnalyticsHiltEntryPoint::class.java,
            ).pythiaLabelsAndTagsHelper()
        }
    }

    /**
     * Hilt checks these accessors against the SingletonComponent at build time, so each type
     * listed here must be bound in that component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface BaseAnalyticsHiltEntryPoint {
        fun remoteConfig(): RemoteConfig
        fun mixpanelAnalyticsFlag(): MixpanelAnalyticsFlag
        fun analytics(): AnalyticsTracker
        fun mixpanelAnalyticsProvider(): MixpanelAnalyticsProvider
        fun crashTracker(): CrashTracker
        fun pythiaMonitoringLogger(): PythiaMonitoringLogger
        fun pythiaLabelsAndTagsHelper(): PythiaLabelsAndTagsHelper
    }
}
