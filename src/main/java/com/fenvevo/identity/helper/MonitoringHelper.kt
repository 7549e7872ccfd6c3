/*
 * Records the outcome of one token refresh, with an optional exception.
 */
package com.fenvevo.identity.helper

interface MonitoringHelper {
    fun logTokenRefreshResult(isSuccess: Boolean, exception: Exception? = null)
}
