package com.fenvevo.base.analytics.tracking

import com.fenvevo.analyticskit.RemoteConfig
import javax.inject.Inject

/**
 * Whether analytics events also go to Mixpanel, as the remote configuration decides.
 */
open class MixpanelAnalyticsFlag @Inject constructor(
    private val remoteConfiguration: RemoteConfig?,
)
