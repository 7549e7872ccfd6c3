package com.fenvevo.base.common.environment

/**
 * The backend environment the SDK talks to.
 */
interface EnvironmentHandler
