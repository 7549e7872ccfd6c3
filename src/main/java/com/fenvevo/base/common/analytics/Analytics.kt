package com.fenvevo.base.common.analytics

import analytics.AnalyticsTracker
import com.fenvevo.base.common.extensions.toBundle

/**
 * Forwards the name and bundle unchanged; a null bundle means the event carries no parameters.
 */
fun AnalyticsTracker.trackEvent(event: AnalyticsEvent) = trackEvent(event.eventName, event.bundle)

/**
 * Allows a more convenient and safe way to log events with the source and item parameters while
 * avoiding common mistakes such as mismatching the order of keys and values or typos in the keys.
 *
 * @param source The name of the screen or Activity from where the user clicked the button
 * @param item The name of the button or feature that the user has clicked
 */
fun AnalyticsTracker.trackEvent(
    event: String,
    source: String,
    item: String
) = trackEvent(event, mapOf(PARAM_SOURCE to source, PARAM_ITEM to item).toBundle())

/**
 * Renaming these keys changes what every source/item event reports.
 */
private const val PARAM_SOURCE = "source"
private const val PARAM_ITEM = "item"
