/*
 * Holds the outcome of an SSO login attempt as an error message plus a flag for an expired Rid
 * session. The state can be built from a ResponseException or updated from an ApiErrorResponse
 * through attachSsoAuthentication. hasError is true when the flag is set or the message is
 * non-empty, and isOk is its negation. Equality and hash use only errorMessage, so two states that
 * differ only in the Rid flag compare equal.
 */
package sso

import api.error.ApiErrorResponse
import app.support2.logDebug
import com.talronor.comarchcloudconnector.exceptions.ResponseException

class LoginSsoState(errorMessage: String = "") {

    var errorMessage = errorMessage
        private set

    /** Set when the SSO session (Rid) has expired */
    private var ridExpired = false
    val isRidExpired: Boolean
        get() = ridExpired

    constructor(exception:ResponseException): this() {
        // Only error code 2 with the expired-session text sets the flag; errorMessage stays empty,
        // so hasError is still true through the flag alone.
        ridExpired = when (exception.errorCode) {
            2 -> exception.exceptionMessage.contains("Session [Rid] expired:")
            else -> false
        }
    }

    fun setErrorMessage(message: String): LoginSsoState {
        errorMessage = message
        return this
    }

    fun setInvalidUserData(): LoginSsoState = setErrorMessage("INVALID_USER_DATA")


    fun hasError() = ridExpired || errorMessage.isNotEmpty()
    fun isOk() = !hasError()
    fun hasCustomMessage() = errorMessage.isNotEmpty() && errorMessage != "INVALID_USER_DATA"


    /** Updates the state from the result of an SSO authentication call */
    fun attachSsoAuthentication(ssoAuthentication: ApiErrorResponse?) {
        val errorCode = ssoAuthentication?.errorCode ?: -1
        // A null response gives code -1, so the flag is false and the message falls back to
        // INVALID_USER_DATA.
        ridExpired = (errorCode==2) && (ssoAuthentication?.errorMessage?:"").contains("Session [Rid] expired:")
        if (errorCode == 0) errorMessage = ""
        else {
            errorMessage = ssoAuthentication?.errorMessage ?: "INVALID_USER_DATA"
            logDebug("LoginSsoState attachRid Exception: ${ssoAuthentication?.errorMessage}")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoginSsoState) {
            return false
        }
        if (errorMessage != other.errorMessage) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return errorMessage.hashCode()
    }

    override fun toString(): String {
        return "LoginSsoState(errorMessage=$errorMessage)"
    }

}
