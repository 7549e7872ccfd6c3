package com.fenvevo.identity.mfa

/**
 * Reports the steps of the multi-factor key registration.
 */
interface RegistrationFlowPythiaTracking
