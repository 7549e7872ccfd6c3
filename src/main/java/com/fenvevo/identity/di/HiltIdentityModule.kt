package com.fenvevo.identity.di

import android.content.Context
import com.fenvevo.identity.auth.data.migration.LoginMigrationHintApi
import com.fenvevo.identity.helper.TaskScheduler
import com.fenvevo.identity.mfa.data.signing.KeySigningApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import net.openid.appauth.AuthorizationService
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
abstract class HiltIdentityModule {

    companion object {
        @Provides
        fun provideAuthorizationService(context: Context): AuthorizationService =
            AuthorizationService(context)

        @Provides
        fun provideLoginMigrationHintApi(retrofit: Retrofit): LoginMigrationHintApi =
            retrofit.create(LoginMigrationHintApi::class.java)

        @Provides
        fun provideSigningApi(retrofit: Retrofit): KeySigningApi =
            retrofit.create(KeySigningApi::class.java)

        @Provides
        fun provideTaskScheduler(): TaskScheduler = TaskScheduler()
    }
}
