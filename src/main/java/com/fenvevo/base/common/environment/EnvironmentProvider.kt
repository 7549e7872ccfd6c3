package com.fenvevo.base.common.environment

import javax.inject.Inject

/**
 * The environment of the stand-alone SDK, which cannot be changed at run time.
 */
class EnvironmentProvider @Inject constructor() : EnvironmentHandler
