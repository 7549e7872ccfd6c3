/*
 * Adds a user-culture header, plus an ARMOR Authorization header when a token is stored, to every
 * outgoing OkHttp request, and it stores ARMOR session tokens that come back in responses.
 * intercept picks the path. While BaseApplication reports busy, requests to non-authentication
 * URLs first ask the LoginManager whether the token has expired, and if it has they go through
 * refreshToken, which runs one refresh at a time under a fair lock and checks expiry again once
 * inside it. refreshSsoTokens posts device data to the rid URL, gives the parsed reply to the
 * LoginManager, then checks credentials before the original request is sent again. Every request
 * ends in proceedWithArmor, which also marks tokens expired on a 401 and reloads user info when
 * the role-modification header changes.
 */
package app.api

import app.activity.BaseApplication
import app.binding.RegionSettings
import app.network.RestTaskCallback
import app.session.AppState
import app.support2.logDebug
import com.talronor.erpxt.base.model.SsoRidResponse
import com.talronor.erpxt.base.model.UserInfo
import com.google.gson.Gson
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import login.LoginManager
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import sso.LoginSsoState

class SessionInterceptor : Interceptor {

    /**
     * Callers pass a URL that is already lowercased, so each key is lowercased too and matched as
     * a substring anywhere in it; for example, a URL ending in
     * /api2/tenantadministration/getssoridformobile matches.
     */
    private fun isAuthUrl(urlTxt: String): Boolean {
        val keys = listOf(
            "api2/tenantadministration/authenticate",
            "api2/tenantadministration/GetSSORidForMobile",
            "api2/tenantadministration/GetSSORid",
            "VerifyCredentialsAndCheckUser",
            "VerifyCredentialsAndCheckMbrUser",
        )
        return keys.any { urlTxt.contains(it.lowercase()) }
    }

    private object RequestBodyReader {
        fun readBody(request: Request): String {
            return try {
                // Reads the body from a rebuilt request so the log line can show it as UTF-8 text.
                // A request without a body gives an empty string, and an IOException while writing
                // gives a marker text instead of failing the request.
                val copy = request.newBuilder().build()
                copy.body()?.let { body ->
                    val buffer = Buffer()
                    body.writeTo(buffer)
                    buffer.readUtf8()
                } ?: ""
            } catch (e: IOException) {
                "#body read error#"
            }
        }
    }

    /**
     * A fair lock, so threads waiting to refresh get in the order they arrived. refreshToken holds
     * it only while it checks expiry and runs a refresh.
     */
    private val refreshLock: ReentrantLock = ReentrantLock(true)
    /**
     * Created lazily in intercept, and only on the busy, non-authentication path. While it is
     * null, a 401 marks nothing expired and no refresh can happen.
     */
    private var sessionManager: LoginManager? = null
    /**
     * Last value of the LAST-ROLE-MODIFICATION-DATE header seen. It starts null, so the first
     * response that carries the header always triggers a user-info reload.
     */
    private var lastRoleModificationDate: String? = null

    companion object {
        private var debugEnabled = true
    }

    private fun logDebug(message: String) {
        message.logDebug()
    }

    private fun logRequest(chain: Interceptor.Chain, request: Request?) {
        // Formatting and reading the body happen only when the app logger is enabled.
        if (BaseApplication.getAppComponents().logger.isLogEnabled() && request != null) {
            val s = String.format("Sending request: %s on %s\nheaders: %s\nbody: %s", request.url(), chain.connection(), request.headers(), RequestBodyReader.readBody(request))
            logDebug(s)
        }
    }

    private fun logResponse(response: Response?, startTime: Long) {
        if (BaseApplication.getAppComponents().logger.isLogEnabled() && response != null) {
            val endTime = System.nanoTime()
            // Converts nanoseconds to milliseconds; for example, a difference of 2,500,000 ns is
            // logged as 2.5ms.
            val diff = (endTime - startTime) / 1e6

            val s = String.format(
                "Received response for %s%nin %.1fms%nHTTP Code: %s / %s%n%s%n%s",
                response.request().url(),
                diff,
                response.code(),
                response.message(),
                response.headers(),
                ""
            )
            logDebug(s)
        }
    }

    private fun proceedWithArmor(chain: Interceptor.Chain, request: Request): Response {
        logRequest(chain, request)
        val startTime = System.nanoTime()
        val response = chain.proceed(request)
        // A 401 flags the tokens as expired, so the next busy-path request goes through
        // refreshToken. This response itself is still returned unchanged.
        if (response.code() == 401) {
            sessionManager?.markTokensExpired()
        }
        logResponse(response, startTime)

        // A missing status header counts as off, so a new session token is stored only when the
        // server says ARMOR is on and also sends the ARMOR value.
        val armorStatus = response.header("ARMOR-Status") ?: "off"
        val armor = response.header("ARMOR")
        if (armorStatus == "on" && armor != null) {
            BaseApplication.setSessionToken(armor)
        }
        logDebug("armorStatus - saved")

        // Role changes are acted on only while the app is neither busy nor locked. A changed
        // header value sets the client map loading flag and starts a user-info reload.
        if (!BaseApplication.isBusy() && !BaseApplication.isLocked()) {

            response.header("LAST-ROLE-MODIFICATION-DATE")?.let {
                if (it != lastRoleModificationDate) {
                    lastRoleModificationDate = it
                    AppState.clientMapLoading = true
                    AppState.reloadUserInfo(UserInfoCallback())
                }
            }
        }

        return response
    }

    // callback will be invoked while refreshSsoTokens is finished
    private fun refreshSsoTokens(chain: Interceptor.Chain, originalRequest: Request, callback: (Boolean) -> Unit) {
        // Runs both refresh calls on the caller's chain and reports the result through callback
        // before returning. The result is false if the rid request fails, and otherwise whatever
        // the credentials check returns.
        logDebug("refreshSsoTokens at: ${originalRequest.url()}")

        val ridUrl = sessionManager?.ssoRidUrl ?: ""

        val deviceData = sessionManager?.createDeviceData()
        // Device data from the LoginManager is serialized as the JSON body of the POST to the rid
        // URL.
        val deviceDataJson = Gson().toJson(deviceData)
        val postRequestBody: RequestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), deviceDataJson)

        logDebug("proceedRequest: get rid for expired session:\n$ridUrl")
        // Built from the original request, so its existing headers are kept and only the URL,
        // method and body change. Authorization carries whatever ARMOR token was stored before
        // this refresh.
        val getRidRequest = originalRequest.newBuilder()
            .url(ridUrl)
            .post(postRequestBody)
            .apply {
                addHeader("X-UserCulture", RegionSettings.localeTag())
                BaseApplication.getArmorToken()?.let { token -> addHeader("Authorization", "ARMOR $token") }
            }
            .build()

        proceedWithArmor(chain, getRidRequest).use { refreshResponse ->
            if (refreshResponse.isSuccessful) {
                val refreshResponseStr = refreshResponse.body()?.string() ?: ""
                logDebug("ridUrl: refreshResponse: ${refreshResponseStr.length} chars")
                // Parsed from the whole response body read as a single string.
                val ssoResponse: SsoRidResponse = Gson().fromJson(refreshResponseStr, SsoRidResponse::class.java)
                refreshResponse.close()
                // Blocks this thread until the LoginManager has processed the rid response, so the
                // verify URL and the token below are read only after that.
                runBlocking {
                    sessionManager?.refreshSessionWithRid(ssoResponse, SessionRefreshLogger)
                }

                val verifyCredentialsUrl = sessionManager?.getVerifyCredentialsUrl() ?: ""
                logDebug("proceedRequest: verifyCredentials after expired session:\n$verifyCredentialsUrl")
                val verifyCredentialsRequest = originalRequest.newBuilder()
                    .url(verifyCredentialsUrl)
                    .apply {
                        addHeader("X-UserCulture", RegionSettings.localeTag())
                        BaseApplication.getArmorToken()?.let { token -> addHeader("Authorization", "ARMOR $token") }
                    }
                    .get()
                    .build()

                // Only the HTTP status decides success; the body is logged as an object and never
                // read.
                proceedWithArmor(chain, verifyCredentialsRequest).use { response ->
                    if (response.isSuccessful) {
                        logDebug("userVerificationStatus: ${response.body()}")
                        logDebug("proceedRequest: verifyCredentials SUCCESS")
                        callback(true)
                    } else {
                        logDebug("proceedRequest: verifyCredentials ERROR")
                        callback(false)
                    }
                }

            } else {
                logDebug("getRid - error")
                callback(false)
            }
        }
    }

    /**
     * Must be called without holding refreshLock. It takes the lock itself and releases it on both
     * branches before it sends the request it returns.
     */
    private fun refreshToken(chain: Interceptor.Chain): Response {
        var credentialsRefreshed = false

        logDebug("SessionInterceptor::refreshToken")
        val originalRequest = chain.request()

        logDebug("SessionInterceptor::refreshToken:lock")
        refreshLock.lock()

        logDebug("SessionInterceptor::verify if previous request already updated the token while entering the locked block")
        // Expiry is checked again inside the lock. A thread that waited here may find the token
        // already refreshed by the thread before it, and then it goes straight to sending.
        if (sessionManager?.tokenHasExpired() == true) {
            // token expired: refresh it while holding the lock so other requests wait for it

            logDebug("refresh SSO tokens and check validation")

            try {
                // runBlocking waits for the single IO task, so the callback has set
                // credentialsRefreshed before the lock is released and the flag is read below.
                runBlocking {
                    // Run the refresh on the IO dispatcher
                    val deferredResults = listOf(
                        async(Dispatchers.IO) {
                            refreshSsoTokens(chain, originalRequest)
                            { credentialsRefreshed = it
                                logDebug("credentialsRefreshed: $credentialsRefreshed")
                            }
                        }
                    )
                    // Wait for all coroutines to complete
                    deferredResults.awaitAll()
                }
            } finally {
                logDebug("unlock after refreshing token, so next request")
                // Released in finally, so an exception during the refresh does not leave later
                // requests blocked.
                refreshLock.unlock()
            }

            return if (credentialsRefreshed) {
                logDebug("proceedRequest: verifyCredentials SUCCESS")
                logDebug("proceed last query after refresh session")
                // On success the original request is sent again with the token stored by the
                // refresh. On failure it is sent as it came in, without the culture or
                // Authorization headers.
                val newlyLastUpdatedRequest = originalRequest.newBuilder().apply {
                    addHeader("X-UserCulture", RegionSettings.localeTag())
                    BaseApplication.getArmorToken()?.let { token -> addHeader("Authorization", "ARMOR $token") }
                }
                    .build()
                return proceedWithArmor(chain, newlyLastUpdatedRequest)
            } else {
                logDebug("proceedRequest: verifyCredentials ERROR - so originalRequest one again")
                return proceedWithArmor(chain, originalRequest)
            }
        } else {
            // token still valid: proceed with the request

            logDebug("SessionInterceptor::recentToken is OK")
            refreshLock.unlock()

            val newRequest = chain.request().newBuilder().apply {
                addHeader("X-UserCulture", RegionSettings.localeTag())
                BaseApplication.getArmorToken()?.let { token -> addHeader("Authorization", "ARMOR $token") }
            }.build()
            return proceedWithArmor(chain, newRequest)
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Token expiry is checked only while the app reports busy. Otherwise requests just get the
        // standard headers.
        if (BaseApplication.isBusy()) {
            val urlTxt = request.url().toString().lowercase()

            // Authentication endpoints are never held back for a refresh; they are sent straight
            // on with the standard headers.
            return if (isAuthUrl(urlTxt)) {
                val newRequest = chain.request().newBuilder().apply {
                    addHeader("X-UserCulture", RegionSettings.localeTag())
                    BaseApplication.getArmorToken()?.let { token -> addHeader("Authorization", "ARMOR $token") }
                }.build()
                return proceedWithArmor(chain, newRequest)

            } else {
                if (sessionManager == null) {
                    sessionManager = LoginManager()
                }
                if (sessionManager?.tokenHasExpired() == true) {
                    // Holding the interceptor's monitor makes concurrent refreshes run one at a
                    // time, and refreshLock inside it checks expiry again.
                    synchronized(this) {
                        return refreshToken(chain)
                    }
                } else {
                    val newRequest = chain.request().newBuilder().apply {
                        addHeader("X-UserCulture", RegionSettings.localeTag())
                        BaseApplication.getArmorToken()?.let { token -> addHeader("Authorization", "ARMOR $token") }
                    }.build()
                    return proceedWithArmor(chain, newRequest)
                }
            }
        } else {
            val newRequest = chain.request().newBuilder().apply {
                addHeader("X-UserCulture", RegionSettings.localeTag())
                BaseApplication.getArmorToken()?.let { token -> addHeader("Authorization", "ARMOR $token") }
            }.build()
            return proceedWithArmor(chain, newRequest)
        }
    }

    /**
     * Passed to AppState.reloadUserInfo; it adds nothing to RestTaskCallback.
     */
    private class UserInfoCallback : RestTaskCallback<UserInfo>()

    /**
     * Passed to refreshSessionWithRid, and logs each LoginSsoState it receives.
     */
    private object SessionRefreshLogger : (LoginSsoState) -> Unit {
        override fun invoke(state: LoginSsoState) {
            "after::loginManager?.refreshSessionFor: $state".logDebug()
        }
    }
}
