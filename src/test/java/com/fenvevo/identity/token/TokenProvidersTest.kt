/*
 * Tests two token providers over an in-memory AuthRepository that counts writes. authState builds
 * an AppAuth AuthState from a refresh-token grant with a chosen access token and expiry, so each
 * test controls how soon the token runs out. One test goes through AppAuthTokenProvider's callback
 * API with a latch. The other waits on the flow of refreshed tokens from AppRefreshTokenProvider.
 */
package com.fenvevo.identity.token

import android.net.Uri
import com.fenvevo.base.CoroutinesDispatcherProvider
import com.fenvevo.base.analytics.monitoring.PythiaLabelsAndTagsHelper
import com.fenvevo.identity.auth.data.AuthRepository
import com.fenvevo.identity.auth.data.network.model.TokenError
import com.fenvevo.identity.helper.AuthErrorHelper
import com.fenvevo.identity.helper.PythiaMonitoringHelper
import com.fenvevo.identity.helper.TaskScheduler
import com.fenvevo.identity.mfa.RegistrationManager
import com.fenvevo.merchant.reader.tracking.stub.CrashTrackerStub
import com.fenvevo.merchant.reader.tracking.stub.PythiaMonitoringLoggerStub
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TokenProvidersTest {

    private class MemoryRepository(var state: AuthState) : AuthRepository {
        /**
         * Counts persistAuthState calls, so a test can check whether and how often the provider
         * wrote the state back.
         */
        var persisted = 0
        override fun getLatestAuthState() = state
        override fun persistAuthState(authState: AuthState) {
            state = authState
            persisted++
        }
    }

    private fun authState(accessToken: String, expiresAt: Long): AuthState {
        val config = AuthorizationServiceConfiguration(
            Uri.parse("http://127.0.0.1/authorize"), Uri.parse("http://127.0.0.1/token"))
        val request = TokenRequest.Builder(config, "reader-app")
            .setGrantType(GrantTypeValues.REFRESH_TOKEN).setRefreshToken("refresh-1").build()
        val response = TokenResponse.Builder(request).setTokenType("Bearer")
            .setAccessToken(accessToken).setAccessTokenExpirationTime(expiresAt).build()
        // update(response, null) stores the response as the last token response, where AuthState
        // reads the access token and its expiry.
        return AuthState(config).apply { update(response, null) }
    }

    @Test
    fun tokenProviderHandsOutTheFreshTokenAndKeepsTheState() {
        // Expiry is an hour (3,600,000 ms) away, and the expected token is the stored access-1.
        val repository = MemoryRepository(authState("access-1", System.currentTimeMillis() + 3_600_000))
        val provider = AppAuthTokenProvider(
            AuthorizationService(RuntimeEnvironment.getApplication()),
            repository,
            PythiaMonitoringHelper(PythiaMonitoringLoggerStub(), PythiaLabelsAndTagsHelper()),
            AuthErrorHelper(),
            CrashTrackerStub(),
            CoroutinesDispatcherProvider(),
            object : RegistrationManager {
                // Key registration does nothing here; only the token and the stored state are
                // checked.
                override suspend fun registerKey(accessToken: String?) {}
            },
        )
        // getToken answers through a callback, so the latch waits up to 5 seconds; onError counts
        // down too, so a failure ends in the token assertion instead of a timeout.
        val done = CountDownLatch(1)
        var token: String? = null
        provider.getToken(object : TokenProvider.TokenCallback {
            override fun onSuccess(accessToken: String?) {
                token = accessToken
                done.countDown()
            }

            override fun onError(tokenError: TokenError?) = done.countDown()
        })
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("access-1", token)
        // The provider wrote the state back exactly once while handing out the token.
        assertEquals(1, repository.persisted)
    }

    @Test
    fun refreshTokenProviderEmitsTheTokenFetchedAtExpiry() = runBlocking {
        // The token expires 200 ms after creation, so a refresh is due almost at once.
        val repository = MemoryRepository(authState("access-1", System.currentTimeMillis() + 200))
        val tokenProvider = object : TokenProvider {
            // Answers synchronously with access-2, the value the refresh must emit.
            override fun getToken(callback: TokenProvider.TokenCallback) = callback.onSuccess("access-2")
        }
        val provider = AppRefreshTokenProvider(tokenProvider, TaskScheduler(), repository, PythiaMonitoringLoggerStub())

        // first() completes with the first emitted token; withTimeout fails the test if none comes
        // within 5 seconds.
        val refreshed = withTimeout(5_000) { provider.observeTokenRefresh().first() }

        assertEquals("access-2", refreshed)
    }
}
