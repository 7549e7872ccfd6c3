package com.fenvevo.merchant.reader.di.temporary;

import V5.a_2;

/**
 * Adds no members of its own; everything comes from
 * ToothpickTempReaderBaseAnalyticsModule.BaseAnalyticsHiltEntryPoint.
 */
@a_2
public interface HiltWrapper_ToothpickTempReaderBaseAnalyticsModule_BaseAnalyticsHiltEntryPoint extends ToothpickTempReaderBaseAnalyticsModule.BaseAnalyticsHiltEntryPoint {
}
