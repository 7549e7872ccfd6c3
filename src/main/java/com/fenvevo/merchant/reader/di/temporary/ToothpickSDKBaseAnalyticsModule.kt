/*
 * Binds the analytics, crash-reporting, remote-config and monitoring types to stubs or plain
 * objects, giving reader code a Toothpick scope that resolves them without the app's real
 * analytics setup.
 */
package com.fenvevo.merchant.reader.di.temporary

import analytics.AnalyticsTracker
import com.fenvevo.analyticskit.RemoteConfig
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag
import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsProvider
import com.fenvevo.merchant.reader.tracking.stub.AnalyticsTrackerStub
import com.fenvevo.merchant.reader.tracking.stub.CrashTrackerStub
import com.fenvevo.merchant.reader.tracking.stub.MixpanelAnalyticsFlagStub
import com.fenvevo.merchant.reader.tracking.stub.PythiaMonitoringLoggerStub
import com.fenvevo.merchant.reader.tracking.stub.RemoteConfigurationStub
import toothpick.config.Module

internal class ToothpickSDKBaseAnalyticsModule : Module() {

    init {
        // RemoteConfigurationStub becomes the RemoteConfig that TipOnCardReaderHelper checks for
        // its tip flag when it is injected from this scope.
        bind(RemoteConfig::class.java).to(RemoteConfigurationStub::class.java).instancesInScope()
        bind(AnalyticsTracker::class.java).to(AnalyticsTrackerStub::class.java).instancesInScope()
        bind(CrashTracker::class.java).to(CrashTrackerStub::class.java).instancesInScope()
        bind(PythiaMonitoringLogger::class.java).to(PythiaMonitoringLoggerStub::class.java).instancesInScope()
        // Unlike the class bindings above, these three bind one object built when the module is
        // created, and the scope hands out that same object on every request.
        bind(MixpanelAnalyticsFlag::class.java).toInstance(MixpanelAnalyticsFlagStub())
        bind(MixpanelAnalyticsProvider::class.java).toInstance(MixpanelAnalyticsProvider())
        bind(PythiaLabelsAndTagsHelper::class.java).toInstance(PythiaLabelsAndTagsHelper())
    }
}
