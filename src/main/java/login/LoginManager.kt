/*
 * Holds one in-memory SsoPersistenceData snapshot of the SSO tokens, reads and writes it through a
 * TokenStore with blocking calls, and runs logins through an SsoClient. A full refresh goes
 * refreshSession, then loadTokens, then requestSsoRid, which stores the new rid in memory, then
 * refreshSessionOnSsoInternal on the IO dispatcher. That last step updates and saves the snapshot
 * on success, or clears memory and storage on UserNotFoundException or ResponseException.
 * ssoAutoLogin instead reuses the stored rid and tgt. Each loadTokens call replaces the whole
 * snapshot with stored data, so any in-memory change not yet saved is lost.
 */
package login

import android.app.Activity
import android.provider.Settings
import api.error.ApiErrorResponse
import app.activity.BaseApplication
import app.binding.LabelValue
import com.talronor.comarchcloudconnector.exceptions.ResponseException
import com.talronor.comarchcloudconnector.exceptions.UserNotFoundException
import com.talronor.erpxt.base.app.ssoTokens.provideSsoTokensManager
import com.talronor.erpxt.base.model.SsoContext
import com.talronor.erpxt.base.model.SsoRidResponse
import com.talronor.erpxt.base.model.api.ApiError
import com.talronor.erpxt.base.model.login.SsoDeviceData
import com.talronor.erpxt.base.ui.login.SsoRidRequest2
import java.net.URLEncoder
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import sso.LoginSsoState
import sso.SsoPersistenceData
import sso.client.SsoClient
import sso.client.SsoFactory
import app.support2.logApiError
import app.support2.logDebug
import app.support2.logException
import auth.token.TokenStore

class LoginManager {

    /**
     * Set by markTokensExpired and cleared only by saveTokens. While it is true, tokenHasExpired
     * returns true without reading storage.
     */
    private var tokensExpired = false
    private var tokensStorage: TokenStore = provideSsoTokensManager()
    private var tokens : SsoPersistenceData = SsoPersistenceData()
    /**
     * isLoggedIn and hasIncompleteTokens load only while this is false. ssoRidUrl,
     * getVerifyCredentialsUrl and refreshSession reload on every call.
     */
    private var tokensLoaded = false
    private var ssoClient : SsoClient? = null
    /**
     * Kept equal to tokens.userLogin after each load, save and session update, and reset by
     * removeTokens.
     */
    private var userLogin : String = ""

    /**
     * Read from BaseApplication on every access, so it gives whichever activity is current at call
     * time.
     */
    private val activity: Activity
        get() = BaseApplication.getCurrentActivity()

    init {
        initSsoClient()
    }

    /**
     * Called from init. The environment is read only here, so a later change to
     * BaseApplication.hasOverlay does not reach an existing client.
     */
    private fun initSsoClient() {
        if (ssoClient != null) return

        ssoClient = SsoFactory.newClient(activity)
        ssoClient?.setEnvironment(ssoEnvironment)
    }

    /**
     * Fills tokens.deviceId only when it is empty. The new id reaches storage only when saveTokens
     * runs later.
     */
    private val deviceUuid: String
        get(){
            var result = tokens.deviceId
            if (result.isEmpty()) {
                result = createDeviceId()
                tokens.deviceId = result
            }
            return result
        }

    /**
     * Uses ANDROID_ID from the activity's content resolver. If no ID is obtained, it returns a new
     * random UUID, which differs on each call.
     */
    private fun createDeviceId() : String {

        val contentResolver = activity?.contentResolver
        val androidId: String = if (contentResolver != null) {
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            ""
        }

        return if (androidId.isEmpty()) {
            //nie udało się uzyskać ID, tworzymy własne
            UUID.randomUUID().toString()
        } else {
            androidId
        }
    }

    private val ssoEnvironment : SsoClient.Environment2
    get(){
        // TST when hasOverlay is true, otherwise PROD.
        return if (BaseApplication.hasOverlay) SsoClient.Environment2.TST else  SsoClient.Environment2.PROD
    }

    fun tokenHasExpired() : Boolean {
        if (tokensExpired) {
            return true
        }

        // Reads storage rather than the in-memory tokens, so the answer reflects the last saved
        // state.
        val currentToken : SsoPersistenceData = runBlocking {
            tokensStorage.getTokens()
        }

        return currentToken.isTokenRefreshNeeded
    }

    fun markTokensExpired() {
        tokensExpired = true
        logDebug("tokensExpirerd")
    }

    /**
     * When saveImmediately is false, the update stays in memory only, and a loadTokens before the
     * next saveTokens discards it.
     */
    fun setSsoAuthentication(ssoAuthentication: ApiErrorResponse, saveImmediately: Boolean) {
        tokens.updateFromSession(ssoAuthentication)
        userLogin = tokens.userLogin

        if (saveImmediately) {
            saveTokens()
        }
    }

    /**
     * Always persists the whole snapshot, not just the login.
     */
    fun setUserLogin(userLogin: String) {
        tokens.setUserLogin(userLogin)
        this.userLogin = tokens.userLogin
        saveTokens()
    }

    fun isLoggedIn(): Boolean {
        if (!tokensLoaded) loadTokens()
        return tokens.isReadyForAutoLogin
    }

    val ssoRidUrl: String
        get(){
            val context = if (BaseApplication.isBusy()) SsoContext.MobileMBR else SsoContext.MobileXT
            loadTokens()
            val email = URLEncoder.encode(userLogin, "UTF-8")
            return "${BaseApplication.getAppComponents().getServerConfig().getBaseUrl()}api2/tenantadministration/GetSSORidForMobile/?email=${email}&context=${context}"
        }

    /**
     * The callback's error argument is null in every path shown here. The rid is stored in memory
     * but not saved.
     */
    fun requestSsoRid(userLogin: String, callback: (SsoRidResponse?, ApiError?) -> Unit) {
        val deviceData: SsoDeviceData = createDeviceData()
        logDebug("getSsoRid for: " + deviceData.uuid)

        SsoRidRequest2(deviceData, userLogin).execute{ ridResponse : SsoRidResponse?->
            tokens.rid = ridResponse?.let{it.rid} ?: tokens.rid
            callback.invoke(ridResponse, null)
        }
    }

    fun getVerifyCredentialsUrl(): String {
        // Reloads first, so the URL uses the stored rid and tgt, not one set in memory and left
        // unsaved.
        loadTokens()
        val isMbr = if (BaseApplication.isBusy()) "true" else "false"

        return "${BaseApplication.getAppComponents().getServerConfig().getBaseUrl()}api2/tenantadministration/VerifyCredentialsAndCheckMbrUser/?rid=${tokens.rid}&tgt=${tokens.tgt}&isMBR=$isMbr"
    }

    fun loadTokens() {
        tokens = runBlocking {
            //!!!blocking
            tokensStorage.getTokens()
        }

        // Fills in a device id when storage has none. It is not written back until saveTokens.
        if (tokens.deviceId.isEmpty()) {
            tokens.deviceId = createDeviceId()
        }

        userLogin = tokens.userLogin
        tokensLoaded = true

        logDebug("LoginManager::tokens loaded: $tokens")
    }

    fun hasIncompleteTokens() : Boolean {
        if (!tokensLoaded) loadTokens();

        // Incomplete when either tgt or altToken is empty, even if the other is set.
        return tokens.tgt.isEmpty() || tokens.altToken.isEmpty();
    }

    fun createDeviceData() : SsoDeviceData{
        val appName = BaseApplication.appName
        val appVersion = BaseApplication.appVersion

        // appName fills platform, name, vendor and osVersion alike. Reading deviceUuid may create
        // and cache a new device id.
        val data = SsoDeviceData()
        data.platform = appName
        data.platformVersion = appVersion
        data.name = appName
        data.uuid = deviceUuid
        data.vendor = appName
        data.osVersion = appName

        return data
    }

    /**
     * Clears memory and storage. It goes through a fresh provideSsoTokensManager instance rather
     * than tokensStorage, and leaves tokensLoaded unchanged.
     */
    fun removeTokens() {
        tokens.clear()

        runBlocking {
            provideSsoTokensManager().clearTokens()
        }

        userLogin = ""
    }

    fun getRid() : String {
        return tokens.rid
    }

    fun saveTokens() {
        // A successful save resets the expired flag, so tokenHasExpired reads storage again.
        tokensExpired = false

        runBlocking {
            tokensStorage.saveTokens(tokens)
        }


        userLogin = tokens.userLogin

        logDebug("saveTokens: $tokens")
    }

    /**
     * Works on the current in-memory tokens without loading them first. With an empty rid it
     * reports invalid user data straight away, without switching dispatcher.
     */
    suspend fun ssoAutoLogin(callback: (LoginSsoState) -> Unit) {
        logDebug("LoginManager::ssoAutoLoginTask")
        // Captured before the network call and passed back into updateWithSession so that the
        // alternative key survives the session update.
        val altToken: String = tokens.altToken
        val reqRid: String = tokens.rid

        if (reqRid.isEmpty()) {
            callback.invoke(LoginSsoState().setInvalidUserData())
            return
        }

        withContext(Dispatchers.IO) {
            try {
                val ssoAuthentication = ssoClient?.attachRid(LabelValue(reqRid), tokens.tgt)

                val ssoState = LoginSsoState()

                ssoState.attachSsoAuthentication(ssoAuthentication)

                if (ssoState.hasError()) {
                    removeTokens()
                } else {
                    // This updates memory only. Nothing is saved until a later saveTokens.
                    tokens.updateWithSession(ssoAuthentication, "", altToken) //zachowujemy ostatni klucz alternatywny
                }

                callback?.invoke(ssoState)
            } catch (ex : UserNotFoundException){
                "LoginManager refreshSession".logException(ex)
                removeTokens()

                // Unlike refreshSessionOnSsoInternal, the state passed back wraps the exception
                // itself.
                callback?.invoke(LoginSsoState(ex))
            } catch (ex: ResponseException) {
                "LoginManager refreshSession responseException: ".logException(ex)
                removeTokens()

                callback?.invoke(LoginSsoState(ex))
            }
        }
    }

    fun getTgt() : String {
        return tokens.tgt
    }

    suspend fun refreshSessionWithRid (
        newRidToken: SsoRidResponse?,
        callback: (LoginSsoState) -> Unit
    ) {
        // A null response or a null rid both become an empty rid and are rejected before any
        // network call.
        val rid: String = newRidToken?.rid ?: ""

        if (rid.isEmpty()) {
            callback.invoke(LoginSsoState().setInvalidUserData())
            return
        }

        refreshSessionOnSsoInternal(rid) { loginSsoState ->
            logDebug("LoginManager after refreshSessionOnSso: $loginSsoState");
            callback.invoke(loginSsoState)
        }
    }

    private suspend fun refreshSessionOnSsoInternal(
        rid: String,
        callback: (LoginSsoState) -> Unit
    ) {
        // Every callback from this method runs on the IO dispatcher, so callers must switch
        // threads before touching UI.
        withContext(Dispatchers.IO) {
        try {

            logDebug("refreshSessionOnSso: $rid | ${tokens.altToken}");

            val ssoAuthentication = ssoClient?.refreshSession(LabelValue(rid), tokens.altToken, activity)

            val ssoState = LoginSsoState()

            ssoState.attachSsoAuthentication(ssoAuthentication)

            // Only a successful session is applied and saved. Error states leave the tokens
            // untouched.
            if (!ssoState.hasError()){
                tokens.updateFromSession(ssoAuthentication)
                saveTokens()
            }

            callback?.invoke(ssoState)

        } catch (ex: UserNotFoundException) {
            "LoginManager refreshSession UserNotFoundException::".logException(ex)

            // Both exception types clear all tokens and report invalid user data rather than the
            // exception.
            removeTokens()

            callback?.invoke(LoginSsoState().setInvalidUserData())

        } catch (ex: ResponseException) {
            "LoginManager refreshSession ResponseException::".logException(ex)

            removeTokens()

            callback?.invoke(LoginSsoState().setInvalidUserData())

        }
    }

    }

    // Requests a new RID for the stored user, then refreshes the SSO session with it
    fun refreshSession (callback: (LoginSsoState) -> Unit){
        // Reloads so that the rid request uses the stored user login.
        loadTokens()

        requestSsoRid(userLogin ?: "") { ridResponse, error ->
            if (error != null){
                "LoginManager getSsoRid responseException: ".logApiError(error)
                callback.invoke(LoginSsoState(error.Message))
                return@requestSsoRid
            }

            // Launched in GlobalScope because the callback is not a suspend context. The coroutine
            // is bound to no lifecycle, and an empty rid is passed on here without the empty check
            // that refreshSessionWithRid performs.
            GlobalScope.launch {
                logDebug("LoginManager getSsoRid OK")

                refreshSessionOnSsoInternal(ridResponse?.rid ?: ""){ ssoState ->
                    logDebug("LoginManager after refreshSessionOnSso")
                    callback.invoke(ssoState)
                }
            }
        }
    }
}
