package com.fenvevo.identity.mfa

import com.fenvevo.base.common.config.model.DeviceInformation
import com.fenvevo.identity.mfa.data.MfaRepository
import javax.inject.Inject

/**
 * Stand-in for the card-reader SDK's multi-factor key registration: the identity service is not
 * available, so no key is ever registered.
 */
class RegistrationManagerImpl @Inject constructor(
    private val keyManager: KeyManager,
    private val mfaRepository: MfaRepository,
    private val deviceInformation: DeviceInformation,
    private val tracker: RegistrationFlowPythiaTracking,
    private val mfaRegistrationFeatureFlag: MfaRegistrationFeatureFlag,
) : RegistrationManager {

    override suspend fun registerKey(accessToken: String?) {
    }
}
