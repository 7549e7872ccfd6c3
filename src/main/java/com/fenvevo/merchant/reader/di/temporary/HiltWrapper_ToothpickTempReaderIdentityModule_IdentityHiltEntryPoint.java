package com.fenvevo.merchant.reader.di.temporary;

import V5.a_2;

/**
 * Adds no members of its own; everything comes from
 * ToothpickTempReaderIdentityModule.IdentityHiltEntryPoint.
 */
@a_2
public interface HiltWrapper_ToothpickTempReaderIdentityModule_IdentityHiltEntryPoint extends ToothpickTempReaderIdentityModule.IdentityHiltEntryPoint {
}
