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

/**
 * Every analytics type here gets a stub class or a directly constructed object, and none comes
 * from Hilt.
 */
internal class ToothpickSDKBaseAnalyticsModule : Module() {

    init {
        bind(RemoteConfig::class.java).m(RemoteConfigurationStub::class.java).a()
        bind(AnalyticsTracker::class.java).m(AnalyticsTrackerStub::class.java).a()
        bind(CrashTracker::class.java).m(CrashTrackerStub::class.java).a()
        bind(PythiaMonitoringLogger::class.java).m(PythiaMonitoringLoggerStub::class.java).a()
        // Unlike the stub bindings above, these three objects are constructed once, when the
        // module itself is created.
        bind(MixpanelAnalyticsFlag::class.java).n(MixpanelAnalyticsFlagStub())
        bind(MixpanelAnalyticsProvider::class.java).n(MixpanelAnalyticsProvider())
        bind(PythiaLabelsAndTagsHelper::class.java).n(PythiaLabelsAndTagsHelper())
    }
}
