/*
 * Refreshes the access token through AppAuth's performActionWithFreshTokens and reports the
 * outcome to a callback. Each getToken call launches a coroutine on the IO dispatcher that takes a
 * shared mutex, so refreshes run one after another. It then loads the latest auth state and waits
 * up to two minutes for AppAuth's callback. A failure is mapped to a TokenError, and an
 * unrecoverable one also triggers the invalid-token handler. A success persists the updated state
 * and hands over the token; when the token string changed, it logs a monitoring success and starts
 * MFA key registration in the background.
 */
package com.fenvevo.identity.token

import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.analytics.reporting.CrashTracker
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.di.IdentityModuleInjectionManager
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.MonitoringHelper
import com.fenvevo.identity.mfa.RegistrationManager
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeout
import logging.Logger
import net.openid.appauth.AuthorizationService

internal class AppAuthTokenProvider @Inject constructor(
    private val authorizationService: AuthorizationService,
    private val repository: AuthRepository,
    private val monitoringHelper: MonitoringHelper,
    private val authErrorHelper: AuthErrorHelper,
    private val crashTracker: CrashTracker,
    coroutinesDispatcherProvider: CoroutinesDispatcherProvider,
    private val registrationManager: RegistrationManager,
) : TokenProvider {

    /**
     * Shared by getToken and MFA registration, so the work launched here never blocks the caller's
     * thread.
     */
    private val coroutineScope = CoroutineScope(coroutinesDispatcherProvider.io)

    // Ensures only one token refresh runs at a time.
    private val mutex = Mutex()

    /**
     * Launched without waiting, so registration never delays the mutex release or the callback
     * that came before it.
     */
    private fun tryToRegisterMfaKey(fetchedAccessToken: String?) {
        coroutineScope.launch {
            registrationManager.registerKey(fetchedAccessToken)
        }
    }

    /**
     * Returns at once; the callback fires later on an IO thread, with onError or onSuccess
     * depending on the refresh result, and concurrent calls queue behind the mutex.
     */
    override fun getToken(callback: TokenProvider.TokenCallback) {
        Logger.debug("getToken() called with: callback = $callback, this=$this")
        coroutineScope.launch {
            Logger.debug("Locking lock")
            // Each branch below unlocks only after invoking the callback, so a callback runs while
            // the next refresh is still waiting.
            mutex.lock()

            val authState = repository.getLatestAuthState()
            // Captured before the refresh so the comparison at the end can tell a newly issued
            // token from a reused one.
            val accessTokenBeforeRefresh: String? = authState.accessToken

            // Bounds the wait on the AppAuth callback, which normally resumes this continuation.
            val result = try { withTimeout(REFRESH_TOKEN_CALL_TIMEOUT) {
                // If performActionWithFreshTokens throws instead of calling back, the failure is
                // resumed only while the continuation is still active, so a callback that already
                // resumed it is not resumed twice.
                suspendCancellableCoroutine<Result<String?>> { cont ->
                    kotlin.runCatching {
                        authState.performActionWithFreshTokens(authorizationService) { accessToken, _, ex ->
                            Logger.debug("Token refresh finished")
                            if (ex != null) {
                                Logger.info("Failure when refreshing token")
                                crashTracker.logException(ex)
                                cont.resume(Result.failure(ex))
                            } else {
                                Logger.debug("Success when refreshing token")
                                cont.resume(Result.success(accessToken))
                            }
                        }
                    }.onFailure { if (cont.isActive) cont.resume(Result.failure(it)) }
                }
            } } catch (e: TimeoutCancellationException) { Result.failure(e) }

            if (result.isFailure) {
                // Wrapping gives the helper a non-null Exception even when the cause is a timeout
                // or another Throwable, for example a TimeoutCancellationException after 120000
                // ms.
                val failure = Exception(result.exceptionOrNull())
                Logger.error("Negotiation for fresh tokens failed, ex = $failure")
                val errorType = authErrorHelper.getTokenErrorFromException(failure)
                callback.onError(errorType)

                if (errorType is TokenError.UnrecoverableError) {
                    Logger.info("Unrecoverable token error, calling handler")
                    IdentityModuleInjectionManager.getInstance().invalidTokenHandler.onInvalidToken()
                }

                Logger.debug("Unlocking lock")
                mutex.unlock()

                monitoringHelper.logTokenRefreshResult(false, failure)
                return@launch
            } else {
                Logger.debug("Negotiation for fresh tokens succeeded")
                val accessTokenAfterRefresh = result.getOrNull()
                // The auth state was updated by AppAuth during the refresh, and it is stored
                // before the callback so readers see the new expiration.
                repository.persistAuthState(authState)
                callback.onSuccess(accessTokenAfterRefresh)

                Logger.debug("Unlocking lock")
                mutex.unlock()

                // The nullable equals treats null and null as equal. Before "a" and after "a"
                // skips this block; before null and after "b" logs the change and registers the
                // key.
                if (!accessTokenBeforeRefresh.equals(accessTokenAfterRefresh)) {
                    Logger.debug("Token has changed")
                    monitoringHelper.logTokenRefreshResult(true)
                    tryToRegisterMfaKey(fetchedAccessToken = accessTokenAfterRefresh)
                }
            }
        }
    }

    companion object {
        /**
         * Milliseconds, so two minutes.
         */
        const val REFRESH_TOKEN_CALL_TIMEOUT = 120_000L
    }
}
