/*
 * Supplies the token store and the preferences DataStore that backs it. Either overload of
 * provideSsoTokensManager returns an SsoTokensDataStore, and the no-argument one gets its
 * DataStore through provideDataStore from the application context. The file name comes from
 * BaseApplication.getAppSettingsBagName.
 */
package com.talronor.erpxt.base.app.ssoTokens

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import app.activity.BaseApplication
import app.support2.logDebug
import auth.token.TokenStore
import javax.inject.Singleton

/**
 * The preferencesDataStore delegate keeps one DataStore per process for this file name, and
 * DataStore allows only one active instance per file.
 */
private val Context.dataStore by preferencesDataStore(name = BaseApplication.getAppSettingsBagName())

@Singleton
fun provideSsoTokensManager(dataStore: DataStore<Preferences>): TokenStore = SsoTokensDataStore(dataStore)

/**
 * This overload is for callers that cannot inject a DataStore, and it builds the store from the
 * global application context.
 */
@Singleton
fun provideSsoTokensManager(): TokenStore = SsoTokensDataStore(provideDataStore(BaseApplication.getAppContext()))

@Singleton
fun provideDataStore(appContext: Context): DataStore<Preferences> {
    logDebug("provideDataStore: ${BaseApplication.getAppSettingsBagName()}")
    return appContext.dataStore
}
