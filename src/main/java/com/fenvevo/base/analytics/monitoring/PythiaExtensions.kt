/*
 * Classifies Pythia log events by plain, case-sensitive substring search of the message, so one
 * event can match several of these predicates at once, and a phrase anywhere in the message counts
 * as a match.
 */
package com.fenvevo.base.analytics.monitoring

internal fun PythiaLogEvent.isReportingMobileLoginSteps(): Boolean {
    return message.contains("Mobile Login Steps")
}

internal fun PythiaLogEvent.isReportingLoginResult(): Boolean {
    return message.contains("Login successful") || message.contains("Login failed")
}

internal fun PythiaLogEvent.isReportingCubeCallResult(): Boolean {
    return message.contains("Cube Call Result")
}

internal fun PythiaLogEvent.isReportingIdentityFlow(): Boolean {
    // True when any one of the five flow markers appears anywhere in the message.
    return message.contains("signup_flow") || message.contains("login_flow") || message.contains("preauth_flow") ||
            message.contains("login_refactor") || message.contains("register_device")
}
