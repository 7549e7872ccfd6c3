/*
 * Declares a Hilt entry point with no methods of its own; it inherits every method of
 * ToothpickTempReaderBaseAnalyticsModule.BaseAnalyticsHiltEntryPoint.
 */
package com.fenvevo.merchant.reader.di.temporary;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
public interface HiltWrapper_ToothpickTempReaderBaseAnalyticsModule_BaseAnalyticsHiltEntryPoint extends ToothpickTempReaderBaseAnalyticsModule.BaseAnalyticsHiltEntryPoint {
}
