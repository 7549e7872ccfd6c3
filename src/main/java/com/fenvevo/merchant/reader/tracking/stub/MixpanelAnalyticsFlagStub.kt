package com.fenvevo.merchant.reader.tracking.stub

import com.fenvevo.base.analytics.tracking.MixpanelAnalyticsFlag

/**
 * Mixpanel flag of the stand-alone reader module, which has no remote configuration.
 */
class MixpanelAnalyticsFlagStub : MixpanelAnalyticsFlag(null)
