package com.fenvevo.merchant.reader.identitylib.stub

import com.fenvevo.identity.auth.AuthManager
import javax.inject.Inject

/**
 * Auth manager of the stand-alone reader module, where the host app signs the merchant in.
 */
class StubAuthManager @Inject constructor() : AuthManager
