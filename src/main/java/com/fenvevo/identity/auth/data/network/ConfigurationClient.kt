package com.fenvevo.identity.auth.data.network

import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import javax.inject.Inject

/**
 * Fetches the identity service's AppAuth configuration.
 */
class ConfigurationClient @Inject constructor(
    private val monitoringHelper: MonitoringHelper,
    private val authErrorHelper: AuthErrorHelper,
)
