/*
 * Keeps subscribers supplied with fresh access tokens by scheduling a refresh at the stored
 * expiration time. Subscribing triggers startRefreshTokenIfNeeded, which schedules a task only
 * when someone is listening, the expiry is not past and no task is pending. The task calls
 * getToken. On success it emits the token, logs a metric and schedules the next refresh. On error
 * it only logs, so the chain stops until a new subscription starts it again.
 */
package com.fenvevo.identity.token

import com.fenvevo.base.analytics.monitoring.LogType
import com.fenvevo.base.analytics.monitoring.PythiaLogEvent
import com.fenvevo.base.analytics.monitoring.PythiaMonitoringLogger
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.helper.TaskScheduler
import com.fenvevo.identity.tracking.RefreshTokenMetric
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import logging.Logger

internal class AppRefreshTokenProvider @Inject constructor(
    private val tokenProvider: TokenProvider,
    private val taskScheduler: TaskScheduler,
    private val repository: AuthRepository,
    private val logger: PythiaMonitoringLogger,
) : RefreshTokenProvider {

    /**
     * Pending task handle, read by hasScheduledTask to stop a second task being scheduled.
     */
    private var taskScheduled: ScheduledFuture<*>? = null

    /**
     * Replay of one gives late subscribers the latest token; with no extra buffer and DROP_OLDEST,
     * tryEmit always succeeds by replacing the replayed value.
     */
    private val refreshToken = MutableSharedFlow<String?>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    private fun logEvent(
        type: LogType,
        metric: RefreshTokenMetric,
        tags: Map<String, String?> = emptyMap(),
    ) {
        val event = PythiaLogEvent(
            type = type,
            name = metric.name,
            tags = tags,
            count = metric.counterMetric,
        )

        logger.logEvent(event)
    }

    /**
     * A positive remaining delay means the task is still waiting. A null handle or a task that has
     * already fired gives zero or less, so once a task has run it no longer blocks rescheduling.
     */
    private fun hasScheduledTask() = (taskScheduled?.getDelay(TimeUnit.MILLISECONDS) ?: 0L) > 0L

    private val hasSubscribers: Boolean get() = refreshToken.subscriptionCount.value > 0

    private fun startRefreshTokenIfNeeded() {
        // A missing expiration becomes 0, which makes the delay negative, so nothing is scheduled.
        val requestNewTokenAt: Long = repository.getLatestAuthState().accessTokenExpirationTime ?: 0L
        val delay = requestNewTokenAt - System.currentTimeMillis()
        // Example: expiration now+60000 gives delay 60000, so the refresh runs at expiry; an
        // expiry already past gives a negative delay and no task.
        if (hasSubscribers && delay >= 0 && !hasScheduledTask()) {
            taskScheduled = taskScheduler.schedule(delay) {
                tokenProvider.getToken(object : TokenProvider.TokenCallback {
                    override fun onError(tokenError: TokenError?) {
                        Logger.info("Error on auto-refresh token. Error: ${tokenError?.message}")
                        logEvent(
                            type = LogType.ERROR,
                            metric = RefreshTokenMetric(isSuccessful = false, tokenError = tokenError),
                            tags = mapOf("reason" to tokenError?.message),
                        )
                    }

                    override fun onSuccess(accessToken: String?) {
                        Logger.info("Token refreshed with success.")
                        logEvent(
                            type = LogType.INFO,
                            metric = RefreshTokenMetric(isSuccessful = true),
                        )
                        refreshToken.tryEmit(accessToken)
                        // Reads the expiration again, so the next task uses the refreshed state's
                        // time.
                        startRefreshTokenIfNeeded()
                    }
                })
            }
        }
    }

    override fun observeTokenRefresh(): Flow<String?> {
        // Runs for every new subscriber; the pending-task check keeps several subscribers from
        // scheduling duplicate refreshes.
        return refreshToken.onSubscription {
            Logger.info("Start observing auto token refresh.")
            startRefreshTokenIfNeeded()
        }
    }
}
