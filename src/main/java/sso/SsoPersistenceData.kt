/*
 * Holds the SSO session tokens, Rid, user login and hash, device id and an expiry timestamp in
 * epoch millis. updateFromSession copies fields from an ApiErrorResponse and resets the expiry to
 * 59 minutes ahead. updateWithSession then adds the login and restores the old alternative token
 * when the new response lacks one. isTokenRefreshNeeded compares the current time with that
 * expiry, and isReadyForAutoLogin requires both alt and tgt tokens. clear empties every field
 * except deviceId.
 */
package sso

import api.error.ApiErrorResponse
import app.support2.logDebug
import app.ui.formatDate
import java.util.Calendar
import java.util.Date

/** Persisted SSO session data */
class SsoPersistenceData(
    altToken: String = "",
    tgt: String = "",
    var rid: String = "",
    userLogin: String = "",
    userHash: String = "",
    var deviceId: String = "",
    expireTime: Long = 0L,
) {

    var altToken = altToken
        private set
    var tgt = tgt
        private set
    var userLogin = userLogin
        private set
    var userHash = userHash
        private set
    var expireTime = expireTime
        private set

    private fun now() = Calendar.getInstance().timeInMillis
    private fun updateExpireTime() {
        // 59 minutes from now
        expireTime = Date(now() + 3_540_000L).time
        logDebug("SsoPersistenceData::updateExpireTime: ${expireTime.formatDate()}")
    }

    fun clear() {
        rid = ""
        altToken = ""
        tgt = ""
        userHash = ""
        userLogin = ""
        // deviceId is not reset here, so it survives clear and still takes part in equals and
        // hashCode.
        expireTime = 0
        logDebug("after clear: $this")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SsoPersistenceData) return false

        if (altToken != other.altToken) return false
        if (tgt != other.tgt) return false
        if (rid != other.rid) return false
        if (userLogin != other.userLogin) return false
        if (userHash != other.userHash) return false
        if (deviceId != other.deviceId) return false
        if (expireTime != other.expireTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = altToken.hashCode()
        result = 31 * result + tgt.hashCode()
        result = 31 * result + rid.hashCode()

        result = 31 * result + userLogin.hashCode()
        result = 31 * result + userHash.hashCode()
        result = 31 * result + deviceId.hashCode()

        result = 31 * result + expireTime.hashCode()
        return result
    }

    val isTokenRefreshNeeded: Boolean
        get() {
            // An expireTime of 0, never set or cleared, reports no refresh; otherwise a refresh is
            // needed only once now is strictly past the expiry.
            return if (expireTime <= 0) false
            else now()
                .also { logDebug("needRefreshToken: ${it} :: ${expireTime} ${it.formatDate()} ${expireTime.formatDate()} result: ${it > expireTime}") }
                .let { it > expireTime }
        }

    fun updateFromSession(ssoSession: ApiErrorResponse?) {
        // A missing field, or a null session, becomes an empty string rather than keeping the
        // previous value.
        rid = ssoSession?.sessionId?: ""
        altToken = ssoSession?.alternative?: ""
        tgt = ssoSession?.target?: ""
        userHash = ssoSession?.ssoHash?: ""
        updateExpireTime()
    }

    fun updateWithSession(ssoSession: ApiErrorResponse?, userLogin: String, ssoOldAltToken: String) {
        updateFromSession(ssoSession)

        if (userLogin.isNotEmpty()) this.userLogin = userLogin
        // The fallback applies only when a Rid came back without an alternative token, e.g. rid
        // "r1" with alternative null sets altToken to ssoOldAltToken.
        if (altToken.isEmpty() && rid.isNotEmpty()) altToken = ssoOldAltToken
    }

    fun setUserLogin(userLogin: String?) {
        this.userLogin = userLogin?: ""
    }

    val isReadyForAutoLogin: Boolean
        get() = (altToken.isNotEmpty() && tgt.isNotEmpty())
            .also { logDebug("isReadyForAutoLogin::$it\n$this") }

    override fun toString(): String {

        // tokens are masked so they do not end up in logs
        return "SsoPersistenceData::expireTime: ${expireTime.formatDate()} \n" +
                "rid: ${rid} \n" +
                "alt: ${if (altToken.isEmpty()) "" else "***"} \n" +
                "tgt: ${if (tgt.isEmpty()) "" else "***"} \n" +
                "userLogin: ${userLogin} \n" +
                "ush: $userHash "
    }
}
