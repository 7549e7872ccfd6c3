/*
 * Declares a Hilt entry point with no methods of its own; it inherits every method of
 * ToothpickTempReaderIdentityModule.IdentityHiltEntryPoint.
 */
package com.fenvevo.merchant.reader.di.temporary;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
public interface HiltWrapper_ToothpickTempReaderIdentityModule_IdentityHiltEntryPoint extends ToothpickTempReaderIdentityModule.IdentityHiltEntryPoint {
}
