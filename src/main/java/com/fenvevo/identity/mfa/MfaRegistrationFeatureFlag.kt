package com.fenvevo.identity.mfa

import com.fenvevo.analyticskit.RemoteConfig
import javax.inject.Inject

/**
 * Whether devices register a multi-factor key, as the remote configuration decides.
 */
class MfaRegistrationFeatureFlag @Inject constructor(private val remoteConfig: RemoteConfig)
