package com.fenvevo.base.analytics.tracking

/**
 * Holder of the Mixpanel client; the stand-alone SDK has none.
 */
class MixpanelAnalyticsProvider
