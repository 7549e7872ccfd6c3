package com.fenvevo.base.common.analytics

import android.os.Bundle

/**
 * Data class for holding an analytics event with its name and optional parameters.
 */
data class AnalyticsEvent(
    val eventName: String,
    val bundle: Bundle? = null,
)
