package com.fenvevo.base.common.di;

import hilt.EntryPointMarker;

/**
 * Empty interface whose members all come from ToothpickBaseCommonModule.BaseCommonHiltEntryPoint.
 */
@EntryPointMarker
public interface HiltWrapper_ToothpickBaseCommonModule_BaseCommonHiltEntryPoint extends ToothpickBaseCommonModule.BaseCommonHiltEntryPoint{
}
