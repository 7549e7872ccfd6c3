/*
 * Hilt module, installed in the singleton component, that builds the identity library's AppAuth
 * service, its Retrofit instance, the two Retrofit APIs made from that instance, and a task
 * scheduler.
 */
package com.fenvevo.identity.di

import android.content.Context
import com.fenvevo.base.common.environment.EnvironmentHandler
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.helper.TaskScheduler
import com.fenvevo.identity.mfa.data.signing.KeySigningApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.openid.appauth.AuthorizationService
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltIdentityModule {

    companion object {
        /**
         * Unscoped, so every request builds a new AuthorizationService on the given context.
         */
        @Provides
        fun provideAuthorizationService(context: Context): AuthorizationService =
            AuthorizationService(context)

        /**
         * Uses the Retrofit provided below, so its calls go to that Retrofit's base URL.
         */
        @Provides
        fun provideLoginMigrationHintApi(retrofit: Retrofit): LoginMigrationHintApi =
            retrofit.create(LoginMigrationHintApi::class.java)

        @Provides
        fun provideSigningApi(retrofit: Retrofit): KeySigningApi =
            retrofit.create(KeySigningApi::class.java)

        /**
         * Unscoped, so every injection point gets a new scheduler, each with its own single
         * background thread.
         */
        @Provides
        fun provideTaskScheduler(): TaskScheduler = TaskScheduler()

        /**
         * Stand-in: the identity service of the card-reader SDK is not available, so its Retrofit
         * points at the device itself (loopback), whatever the environment.
         */
        @Provides
        fun provideIdentityRetrofit(client: OkHttpClient, environmentHandler: EnvironmentHandler): Retrofit =
            Retrofit.Builder()
                .baseUrl(IDENTITY_STAND_IN_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()

        /**
         * Retrofit requires a base URL that ends with a slash, and this one does.
         */
        private const val IDENTITY_STAND_IN_URL = "http://127.0.0.1/"
    }
}
