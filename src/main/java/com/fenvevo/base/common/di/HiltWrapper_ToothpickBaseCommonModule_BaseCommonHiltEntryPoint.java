/*
 * Wraps ToothpickBaseCommonModule.BaseCommonHiltEntryPoint in a Hilt-marked interface that adds no
 * members of its own.
 */
package com.fenvevo.base.common.di;

import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
public interface HiltWrapper_ToothpickBaseCommonModule_BaseCommonHiltEntryPoint extends ToothpickBaseCommonModule.BaseCommonHiltEntryPoint{
}
