/*
 * Runs a login flow in a fragment, from a connectivity check through the SSO web login, user
 * verification, license authentication, state reload and agreement acceptance, and then hands
 * navigation to a subclass. Startup goes through onActivityCreated and checkInternetAndLogin, then
 * either fetches a new RID and loads the SSO page or tries auto-login, with or without a biometric
 * prompt. SSO results arrive in onResult and pass through handleSsoLoginState,
 * verifyLoggedOnSsoUser, onUserVerified, callAuthenticate, onLicenseSelected and
 * onLoginSuccessful. Errors open a subclass-built error fragment, and the errorCode field decides
 * how its buttons recover. Many failure paths end in resetLoginError or initializeLoginProcess,
 * which start login again.
 */
package login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.api.ApiErrorDetails
import app.activity.AppLog
import app.activity.BaseApplication
import app.biometric.BiometricAuthHelper
import app.biometric.BiometricAuthenticator
import com.talronor.comarchcloudconnector.SSOEmbedded.SsoLoginListener
import com.talronor.comarchcloudconnector.SSOEmbedded.SsoWebViewListener.ErrorType
import com.talronor.erpxt.base.model.LicenseInfo
import com.talronor.erpxt.base.model.SsoRidResponse
import com.talronor.erpxt.base.model.api.ApiError
import com.talronor.erpxt.base.model.enums.License
import com.talronor.erpxt.base.model.user.User
import com.talronor.erpxt.base.model.user.UserVerification
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.login.LoginDependencies
import com.talronor.erpxt.base.ui.login.UserAgreementsHelper
import com.talronor.erpxt.base.ui.login.UserLoginRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.list.filter.FragmentNavigator
import app.navigation.ViewConfigProvider
import app.network2.ConnectivityChecker
import okhttp3.ResponseBody
import app.resources4.ResourceIds
import app.resources4.StringIds
import app.network.RestTaskCallback
import retrofit2.Call
import retrofit2.Response
import app.session.AppState
import app.session.UserSession
import sso.LoginSsoState
import sso.SsoLoginUrlBuilder
import api.error.ApiErrorResponse
import sso.client.SsoClient.Environment2
import sso.client.SsoFactory
import app.support.AbstractResultCallback

/**
 * Subclasses supply the error fragment, the post-login navigation, the completion step and the
 * credentials-error decision. The class listens to the SSO page and to the error fragment's
 * buttons.
 */
abstract class LoginMainBaseFragment :
    Fragment(),
    SsoLoginListener,
    LoginErrorListener {
    /**
     * Set to true in onResult when SSO credentials arrive, and set to false on session expiry or a
     * web error. While it is true, onResume returns without restarting login.
     */
    private val loadingState = MutableLiveData(false)
    /**
     * onResume restarts the SSO login only when this holds true.
     */
    private val loginPending = MutableLiveData(false)
    /**
     * Filled from the verification response. After a UserAccountMarkedToRemove error, the negative
     * button sends this name to unmarkUserToDelete.
     */
    private var userName: String = ""
    /**
     * When true, onLoginSuccessful sets the app flag and removes tokens instead of saving them.
     */
    private var keepSessionOnLogin: Boolean = false
    /**
     * Read from the "RefreshLoginSession" argument. When true, startup goes to auto-login, and
     * after user data or acceptance the host activity finishes instead of navigating.
     */
    private var refreshLoginSession: Boolean = false
    private var demoMode: Boolean = false
    /**
     * Holds the last error passed to showErrorFragment. None means no error fragment is pending,
     * and the button handlers branch on this value.
     */
    private var errorCode: LoginError = LoginError.None
    /**
     * Created lazily in checkInternetAndLogin. Every use goes through ?., so until then calls such
     * as fetchSsoRid do nothing.
     */
    private var sessionManager: LoginManager? = null
    /**
     * Built on the first biometric prompt and reused after that.
     */
    private var biometricHelper: BiometricAuthenticator? = null
    /**
     * Registered as a field so registration happens while the fragment is constructed, as the
     * Activity Result API requires. A cancelled result drops the tokens, logs out and restarts
     * login. Any other result code continues through afterUserDataSet.
     */
    private val loginLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                removeLoginData()
                logout(false)
                startLoginProcess()
            } else {
                afterUserDataSet()
            }
        }

    /**
     * On a cancelled result, the flow still proceeds to acceptance only for a new account while
     * the app is not busy. Every other cancel clears the tokens, logs out and restarts login.
     */
    private val acceptanceLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_CANCELED) {
                // A missing intent or extra counts as false, so a bare cancel restarts login.
                val isNewAccount = result.data?.getBooleanExtra("IsNewAccount", false) == true
                if (BaseApplication.isBusy() || !isNewAccount) {
                    removeLoginData()
                    logout(false)
                    startLoginProcess()
                } else {
                    afterUserAcceptance()
                }
            } else {
                afterUserAcceptance()
            }
        }

    /**
     * An OK state moves on to user verification, and an expired RID tries a session refresh; both
     * return early. In every other case a custom message is shown when there is one, and
     * afterError then restarts login.
     */
    private fun handleSsoLoginState(state: LoginSsoState) {
        logDebug("postAfterLogin")
        when {
            state.isOk() -> {
                retryVerification(state)
                return
            }
            state.isRidExpired -> {
                refreshSession()
                return
            }
            state.hasCustomMessage() -> showErrorMessage(state.errorMessage)
        }
        afterError()
    }

    /**
     * When stored tokens are incomplete, the refresh is skipped and a full login starts. Otherwise
     * the session manager refreshes the session: an OK state goes back through
     * handleSsoLoginState, which verifies the user, and any other state starts a full login.
     */
    private fun refreshSession() {
        logDebug("refreshSession")
        if (sessionManager
                ?.hasIncompleteTokens() == true
        ) {
            logDebug("startLoginAfterErrorRefreshSession - token is empty!")
            initializeLoginProcess()
            return
        }
        logDebug("refreshSession::CallRidAction")
        sessionManager?.refreshSession { state ->
            if (state.isOk()) {
                logDebug("after refreshSessionBySsoClient | isError: ${state?.hasError()}")
                handleSsoLoginState(state)
            } else {
                initializeLoginProcess()
            }
        }
    }

    /**
     * Logs out with the online path only when a user is held in the session; otherwise nothing
     * happens.
     */
    private fun reloadIfLoggedIn() {
        if (UserSession.hasUser()) {
            logout(false)
        }
    }

    private fun showActivationError() {
        showErrorResource(ResourceIds.USER_ACTIVATION_FAIL)
    }

    private fun showSessionError() {
        showErrorResource(ResourceIds.SSO_INVALID_SESSION)
    }

    /**
     * Clears the app flag first. With a stored login, a biometric prompt is used unless biometrics
     * are unavailable or the activity was started with GoBackToSettings set. Without a stored
     * login, a fresh SSO login starts.
     */
    private fun startAutoLogin() {
        logDebug("autoLogin")
        AppState.setFlagSet(false)
        if (sessionManager?.isLoggedIn() == true) {
            if (!BiometricAuthHelper.canUseBiometricAuth() || getHostActivity().intent.getBooleanExtra("GoBackToSettings", false)) {
                logDebug("go to autoLoginCore")
                autoLoginCore()
            } else {
                logDebug("go to biometric")
                // The prompt is posted to the main looper 300 ms later rather than shown inline.
                Handler(Looper.getMainLooper()).postDelayed({ initBiometricHelper() }, 300)
            }
        } else {
            initializeLoginProcess()
        }
    }

    private fun autoLoginCore() {
        // The coroutine runs in GlobalScope, so it is not tied to this fragment's lifecycle. The
        // result still goes through handleSsoLoginState.
        GlobalScope.launch {
            sessionManager?.ssoAutoLogin { state ->
                logDebug("after autologin: isError: ${state?.hasError()}")
                handleSsoLoginState(state)
            }
        }
    }

    /**
     * A missing RID or TGT, or a null session manager, becomes an empty string, so a call is still
     * built. Subclasses can change the call through createUserVerificationCall.
     */
    private fun buildVerificationCall(): Call<UserVerification>? {
        val rid = sessionManager?.getRid() ?: ""
        val tgt = sessionManager?.getTgt() ?: ""
        return createUserVerificationCall(rid, tgt)
    }

    /**
     * When offline, an IsOffline error is shown, and its negative button calls this method again.
     * When online, tokens are loaded once and the refresh flag is read. For example, with
     * RefreshLoginSession=true and no stored login, startAutoLogin runs and then falls back to
     * initializeLoginProcess.
     */
    private fun checkInternetAndLogin() {
        if (!ConnectivityChecker().isOnline(getHostActivity())) {
            showErrorFragment(LoginError.IsOffline)
        } else {
            viewLifecycleOwner.lifecycleScope.launch {
                logDebug("LoginMainBaseFragment::onParentActivityCreated::loadPersistenceData")
                initSessionManager()
                refreshLoginSession = arguments?.getBoolean("RefreshLoginSession") == true
                if (!refreshLoginSession && sessionManager?.isLoggedIn() != true) {
                    initializeLoginProcess()
                } else {
                    startAutoLogin()
                }
            }
        }
    }

    private fun startLoginProcess() {
        fetchSsoRid()
    }

    /**
     * Idempotent, so retries after an offline error keep the same manager and do not reload
     * tokens.
     */
    private fun initSessionManager() {
        if (sessionManager != null) return
        sessionManager = LoginManager().apply { loadTokens() }
    }

    private fun initBiometricHelper() {
        if (biometricHelper == null) {
            // The cast needs the host to be a FragmentActivity.
            biometricHelper = BiometricAuthenticator(getHostActivity() as FragmentActivity)
        }
        // Success continues with SSO auto-login. Failure logs out and clears tokens through
        // logout.
        biometricHelper?.authenticate({
            autoLoginCore()
        }, {
            logout(false)
        }, false)
    }

    /**
     * Asks the server to unmark the account. On success the SSO user is verified again; on error,
     * login is reset and restarted.
     */
    private fun unmarkUserToDelete(userLoginToUnmark: String) {
        logDebug("unmarkToDelete")
        UserLoginRequest(userLoginToUnmark).executeWithErrorHandler(true, {
            verifyLoggedOnSsoUser()
        }, { error ->
            logDebug("unmarkToDelete::error: ${error?.Message}")
            resetLoginError()
        })
    }

    protected fun setDemoMode(isDemoMode: Boolean) {
        this.demoMode = isDemoMode
    }

    /**
     * Stores the login in the session manager, then enqueues the tenant authenticate call. The
     * answer is handled by AuthenticateCallback with this same name.
     */
    protected fun callAuthenticate(userName: String) {
        sessionManager?.setUserLogin(userName)
        BaseApplication.getSessionState().tenantApi.authenticate("Android").enqueue(AuthenticateCallback(userName))
    }

    protected fun showErrorResource(resid: Int) {
        logDebug("showError: " + resid)
        showErrorMessage(getString(resid))
    }

    /**
     * Only the error's Message text reaches the user.
     */
    protected fun showApiError(apiError: ApiError) {
        logDebug("showError: " + apiError)
        showErrorMessage(apiError.Message)
    }

    /**
     * Every text message is shown under the GeneralError code.
     */
    protected fun showErrorMessage(message: String) {
        logDebug("showError: " + message)
        showErrorFragment(LoginError.GeneralError, message)
    }

    protected abstract fun createErrorFragment(
        errorCode: LoginError,
        errorMessage: String,
    ): ListenerAware

    /**
     * errorCode is recorded before the None check, so passing None also clears a stored error. The
     * host activity must implement FragmentNavigator and the created object must be a Fragment.
     * This fragment becomes its listener, so its buttons call onPositiveClicked and
     * onNegativeClicked.
     */
    open fun showErrorFragment(
        errorCode: LoginError,
        message: String = "",
    ) {
        this.errorCode = errorCode

        if (errorCode == LoginError.None) return
        val fragment =
            createErrorFragment(errorCode, message).apply {
                setListener(this@LoginMainBaseFragment)
            }
        (getHostActivity() as FragmentNavigator).showFragment(fragment as Fragment, "LoginErrorFragment")
    }

    /**
     * The default call sends the RID, the TGT and the app's busy flag to the tenant API.
     */
    protected open fun createUserVerificationCall(
        rid: String,
        tgt: String,
    ): Call<UserVerification> = BaseApplication.getSessionState().tenantApi.verifyCredentials(rid, tgt, BaseApplication.isBusy())

    /**
     * Info messages use the error path, so they appear as a GeneralError fragment and set
     * errorCode.
     */
    protected fun showInfoResource(resid: Int) {
        logDebug("showInfo: " + resid)
        showErrorResource(resid)
    }

    /**
     * The agreement result sets both demo mode and the splash-shown flag. In demo mode login
     * completes at once; otherwise the disclaimer is shown.
     */
    protected open fun checkAgreements() {
        UserAgreementsHelper(getHostActivity() as OpBaseActivity).checkAgreementStatus(
            object : AbstractResultCallback<Boolean>() {
                override fun accepted(result: Boolean) {
                    setDemoMode(result)
                    BaseApplication.setSplashShown(result)
                    if (isDemoMode()) {
                        onLoginComplete()
                    } else {
                        showDisclaimer()
                    }
                }
            },
        )
    }

    protected abstract fun onLoginComplete()

    protected abstract fun navigateAfterLogin(doNotCheckDemoMode: Boolean)

    /**
     * When false, showCheckAndRetry shows its message before restarting login.
     */
    open fun isDemoAllowed(): Boolean = false

    /**
     * Keeps the login name so the license response can be paired with it.
     */
    private inner class AuthenticateCallback(
        private var licenseLogin: String,
    ) : RestTaskCallback<LicenseInfo>() {
        /**
         * handleRestError gets the first chance. Only errors it leaves unhandled get the default
         * report and a login restart.
         */
        override fun reportError(restError: ApiErrorDetails) {
            if (!handleRestError(restError)) {
                super.reportError(restError)
                afterError()
            }
        }

        override fun onResponse(
            call: Call<LicenseInfo>,
            response: Response<LicenseInfo>,
        ) {
            super.onResponse(call, response)
            // A response that is not successful gets only the base handling here.
            if (response.isSuccessful) {
                logging.logDebug("callAuthenticate - OK $licenseLogin")
                onAuthenticateResponse(response, licenseLogin)
            }
        }
    }

    protected abstract fun shouldShowCredentialsError(userVerification: UserVerification?): Boolean

    /**
     * Empty by default, so a user missing on the server ends the flow here unless a subclass
     * overrides it.
     */
    protected open fun onUserNotFound(userVerification: UserVerification) {
    }

    /**
     * Maps not-found to an invalid-session message, an activation failure to its message, and
     * unauthorized to UserAccountMarkedToRemove, whose negative button tries to unmark the
     * account. Returning true tells AuthenticateCallback the error is handled.
     */
    open fun handleRestError(restError: ApiErrorDetails): Boolean =
        when {
            restError.isNotFound() -> {
                showSessionError()
                true
            }

            restError.isUserActivationException -> {
                showActivationError()
                true
            }

            restError.isUnauthorized() -> {
                showErrorFragment(LoginError.UserAccountMarkedToRemove)
                true
            }

            else -> false
        }

    protected open fun showCredentialsError() {
        showErrorResource(ResourceIds.USER_NAME_CRDENETIALS_INCORRECT)
    }

    /**
     * Acceptance completes login; refusal navigates with the demo-mode check skipped.
     */
    protected open fun showDisclaimer() {
        UserAgreementsHelper(getHostActivity() as OpBaseActivity).acceptAgreements(
            object : AbstractResultCallback<Boolean>() {
                override fun accepted(result: Boolean) {
                    if (result) {
                        onLoginComplete()
                    } else {
                        navigateAfterLogin(true)
                    }
                }
            },
        )
    }

    /**
     * In refresh-session mode the host activity finishes and hands control back to its caller;
     * otherwise it navigates with the demo check.
     */
    protected open fun afterUserDataSet() {
        if (refreshLoginSession) {
            finishActivity()
        } else {
            navigateAfterLogin(false)
        }
    }

    protected open fun startAcceptance() {
        checkAgreements()
    }

    protected open fun afterUserAcceptance() {
        logDebug("afterUserAcceptance:: refreshLoginSession: $refreshLoginSession")
        if (refreshLoginSession) {
            logDebug("afterUserAcceptance:  finish")
            finishActivity()
        } else {
            logDebug("afterUserAcceptance:  startMainActivity")
            navigateAfterLogin(false)
        }
    }

    /**
     * Falls back to the app's current activity when the fragment is detached. Callers cast the
     * result, so its type matters.
     */
    protected fun getHostActivity(): Activity = activity ?: BaseApplication.getCurrentActivity()

    protected fun finishActivity() {
        getHostActivity().finish()
    }

    /**
     * Checks run in order: a user missing on the server, then an expired session, then the verify
     * flag. For example, a verified user goes to authenticate. An unverified user gets a
     * credentials error and a restart only when the subclass asks for it; otherwise nothing
     * further happens.
     */
    protected fun onUserVerified(userVerification: UserVerification) {
        logDebug("onVerifyCredentialsAndCheckUserResponse")
        when {
            userVerification.userNotExitsOnServer() -> onUserNotFound(userVerification)

            userVerification.isSessionExpired() -> {
                logDebug("onVerifyCredentialsAndCheckUserResponse - isSessionExpired - refreshSession")
                refreshSession()
            }

            else -> {
                // A null name becomes empty, which onAuthenticateResponse then reports as an
                // invalid license.
                userName = userVerification.UserName ?: ""
                if (userVerification.isVerify()) {
                    callAuthenticate(userName)
                } else {
                    if (shouldShowCredentialsError(userVerification)) {
                        showCredentialsError()
                        afterError()
                    }
                }
            }
        }
    }

    open fun removeLoginData() {
        logDebug("removeLoginData")
        sessionManager?.removeTokens()
    }

    open fun saveLoginData() {
        sessionManager?.saveTokens()
    }

    /**
     * Public entry point that other handlers use to recover from any failure.
     */
    fun afterError() {
        logDebug("afterError")
        resetLoginError()
    }

    /**
     * Clears the error code, logs out any session user and starts a new SSO login.
     */
    private fun resetLoginError() {
        errorCode = LoginError.None
        reloadIfLoggedIn()
        initializeLoginProcess()
    }

    /**
     * Any exception while building the call is logged, and the method returns without sending a
     * request.
     */
    private fun verifyLoggedOnSsoUser() {
        val call: Call<UserVerification>? =
            try {
                buildVerificationCall()
            } catch (e: Exception) {
                logging.logException("verifyLoggedOnSsoUser", e)
                null
            }
        if (call == null) return

        call.enqueue(
            object : RestTaskCallback<UserVerification>() {
                override fun reportError(restError: ApiErrorDetails) {
                    super.reportError(restError)
                    afterError()
                }

                override fun onResponse(
                    call: Call<UserVerification>,
                    response: Response<UserVerification>,
                ) {
                    super.onResponse(call, response)
                    if (response.isSuccessful) {
                        val userVerification: UserVerification = response.body()!!
                        logDebug("userVerificationStatus: ${userVerification.verificationStatus}")
                        onUserVerified(userVerification)
                    } else {
                        // An unsuccessful HTTP response restarts login.
                        afterError()
                    }
                }
            },
        )
    }

    /**
     * Returns null when the activity does not implement LoginDependencies; getSsoEnvironment then
     * uses PROD.
     */
    private fun getLoginHost(): ViewConfigProvider? {
        var host: LoginDependencies? = null
        val activity = getHostActivity()
        if (activity is LoginDependencies) {
            host = activity
        }
        return host?.dependencies
    }

    private fun showNoConnectionError() {
        logDebug("noConnectionError")
        showErrorFragment(LoginError.IsOffline)
    }

    /**
     * Builds the login URL from the environment and the RID, then makes this fragment the SSO
     * page's listener and places the page in the child container. commit only schedules the
     * replace, and onLoginFinished runs right after scheduling it, not after the user signs in.
     */
    private fun createSsoClientAndLoad(callRid: SsoRidResponse) {
        val environment = getSsoEnvironment()
        val url = SsoLoginUrlBuilder().buildLoginUrl(environment, callRid)
        logDebug("createSsoClientAndLoad: $callRid | $url")
        val ssoFragment = SsoFactory.newLoginFragment(url)
        ssoFragment.setLoginListener(this)
        childFragmentManager
            .beginTransaction()
            .replace(StringIds.SSO_LOGIN_FRAGMENT_ID, ssoFragment as Fragment)
            .commit()
        onLoginFinished()
    }

    open fun onLoginFinished() {
    }

    protected fun getSsoEnvironment(): Environment2 = getLoginHost()?.ssoEnvironment ?: Environment2.PROD

    /**
     * An API error is shown as is. A missing RID with no error is treated as offline. Otherwise
     * the SSO page is loaded.
     */
    private fun fetchSsoRid() {
        sessionManager?.requestSsoRid("") { ridInfo, error ->
            if (error != null) {
                showApiError(error)
            } else if (ridInfo == null) {
                showNoConnectionError()
            } else {
                createSsoClientAndLoad(ridInfo)
            }
        }
    }

    /**
     * Locks on this fragment instance while logging out.
     */
    @Synchronized
    private fun clearSessionAndRetry() {
        reloadIfLoggedIn()
    }

    /**
     * Marks loading so onResume will not restart login. The authentication is stored in the
     * session manager before its state is evaluated. The TGT is masked in the log.
     */
    override fun onResult(ssoAuthentication: ApiErrorResponse) {
        loadingState.value = true
        logDebug(
            "onCredentialsGotten: SSOAuthentication\n" +
                "alt: ${ssoAuthentication.alternative}\n" +
                "tgt: ***\n" +
                "rid: ${ssoAuthentication.sessionId}\n" +
                "uhs: ${ssoAuthentication.ssoHash}",
        )
        val state = LoginSsoState().apply { attachSsoAuthentication(ssoAuthentication) }
        sessionManager?.setSsoAuthentication(ssoAuthentication, true)
        handleSsoLoginState(state)
    }

    /**
     * Clears the app flag and then requests a new RID, which leads to a new SSO page.
     */
    open fun initializeLoginProcess() {
        logDebug("LoginMainBaseFragment::initializeLoginProcess")
        AppState.setFlagSet(false)
        startLoginProcess()
    }

    /**
     * Clears loading first, so a later onResume is not blocked, then restarts login.
     */
    override fun onSessionExpired() {
        loadingState.value = false
        logError("Login onSessionError")
        startLoginProcess()
    }

    /**
     * Only HTTP 500 shows an SsoOutOfRange error. Other web errors are logged and clear loading.
     */
    override fun onError(
        errorType: ErrorType?,
        error: String?,
        statusCode: Int,
        description: String?,
        failingUrl: String?,
    ) {
        loadingState.value = false
        logError("Login onWebViewNetworkError: $statusCode $error $failingUrl")
        if (statusCode == 500) showErrorFragment(LoginError.SsoOutOfRange)
    }

    /**
     * Logs out without a demo login afterwards.
     */
    protected fun logout(offline: Boolean) = performLogout(offline, false)

    protected open fun performLogout(
        offline: Boolean,
        loginDemoOnSuccessfull: Boolean,
    ) {
        // Tokens, app state and biometric settings are cleared before the user is handled. The
        // no-user and offline paths end in onLogoutSuccessful, which restarts login. The online
        // logout restarts login only when it reports an error.
        removeLoginData()
        AppState.clearState()
        BiometricAuthHelper.clearSettings()
        when {
            !UserSession.hasUser() -> onLogoutSuccessful(loginDemoOnSuccessfull)

            offline -> {
                UserSession.clearUser()
                onLogoutSuccessful(loginDemoOnSuccessfull)
            }

            else ->
                UserSession.logout(
                    object : RestTaskCallback<ResponseBody?>() {
                        override fun reportError(restError: ApiErrorDetails) {
                            super.reportError(restError)
                            afterError()
                        }
                    },
                )
        }
    }

    /**
     * Tokens are saved or removed according to keepSessionOnLogin before the user is assigned. A
     * successful reload moves on to the acceptance step.
     */
    protected open fun onLoginSuccessful(userName: String) {
        AppLog.logDebug("onLoginSuccessful")
        if (keepSessionOnLogin) { // keepSessionOnLogin always false
            AppState.setFlagSet(true)
            removeLoginData()
        } else {
            AppState.setFlagSet(false)
            saveLoginData()
        }

        UserSession.assignCurrentUser(User(userName))
        logDebug("onLoginSuccessful ConfigurationProvider.reloadAll")

        AppState.reloadAll(
            object : RestTaskCallback<Void?>() {
                override fun reportError(restError: ApiErrorDetails) {
                    super.reportError(restError)
                    // If the reload fails, an existing user is logged out and login starts again.
                    clearSessionAndRetry()
                    initializeLoginProcess()
                }

                override fun onSuccess(dummy: Void?) {
                    super.onSuccess(dummy)
                    startAcceptance()
                }
            },
        )
    }

    /**
     * Clears the current user and the session state, then starts a new login.
     */
    protected open fun onLogoutSuccessful(loginDemoOnSuccessfull: Boolean) {
        UserSession.assignCurrentUser(null)
        BaseApplication.resetSessionState()
        initializeLoginProcess()
    }

    /**
     * For example, an Invoice license shows the check-and-retry message and restarts, while any
     * license not listed completes the login for userName.
     */
    open fun onLicenseSelected(
        userName: String,
        selectedLicense: License,
    ) {
        when (selectedLicense) {
            License.Invoice, License.Retail, License.Bookkeeping -> showCheckAndRetry()
            else -> onLoginSuccessful(userName)
        }
    }

    /**
     * Login restarts whether or not the message is shown.
     */
    open fun showCheckAndRetry() {
        if (!isDemoAllowed()) showInfoResource(ResourceIds.CHECK_AND_RETRY)
        initializeLoginProcess()
    }

    protected fun getAcceptanceLauncher(): ActivityResultLauncher<Intent> = acceptanceLauncher

    protected fun getLoginLauncher(): ActivityResultLauncher<Intent> = loginLauncher

    /**
     * A null license body or an empty user name is shown as an invalid license; otherwise the
     * selected license decides the next step.
     */
    private fun onAuthenticateResponse(
        response: Response<LicenseInfo>,
        userName: String,
    ) {
        logDebug("onAuthenticateResponse")
        if (!response.isSuccessful) return
        val licenseInfo: LicenseInfo? = response.body()
        if (licenseInfo == null || userName.isEmpty()) {
            showInvalidLicenseError()
        } else {
            val selectedLicense = licenseInfo.selectedLicense
            logDebug("onSuccessfullLogin after onAuthenticateResponse")
            onLicenseSelected(userName, selectedLicense)
        }
    }

    private fun showInvalidLicenseError() {
        showErrorResource(ResourceIds.INVALID_SSO_LICENCE)
    }

    /**
     * For a marked-for-removal account, closes the error fragment, drops tokens and restarts
     * login. Any other error closes the host activity.
     */
    override fun onPositiveClicked() {
        logDebug("onLoginErrorCancel")
        if (errorCode == LoginError.UserAccountMarkedToRemove) {
            activity?.supportFragmentManager?.popBackStack()
            removeLoginData()
            resetLoginError()
        } else {
            activity?.finish()
        }
    }

    /**
     * Closes the error fragment, then picks a recovery from errorCode. The code is cleared before
     * retrying, so a new error can set it again.
     */
    override fun onNegativeClicked() {
        logDebug("onLoginErrorOk")
        activity?.supportFragmentManager?.popBackStack()

        when (errorCode) {
            LoginError.IsOffline -> {
                errorCode = LoginError.None
                checkInternetAndLogin()
            }

            LoginError.UserAccountMarkedToRemove -> {
                errorCode = LoginError.None
                unmarkUserToDelete(userName)
            }

            else ->
                resetLoginError()
        }
    }

    /**
     * Verification uses the RID and TGT held by the session manager.
     */
    private fun retryVerification(state: LoginSsoState) {
        verifyLoggedOnSsoUser()
    }

    private fun onParentActivityCreatedLogin() {
        logDebug("onParentActivityCreated")
        checkInternetAndLogin()
    }

    protected fun isDemoMode(): Boolean = demoMode

    protected fun logDebug(message: String) {
        logging.logDebug("LoginMainFragment::$message")
    }

    /**
     * Written at info level through logging.logInfo.
     */
    protected fun logError(message: String) {
        logging.logInfo("LoginMainFragment::$message")
    }

    /**
     * Login starts only after the base class has handled the host activity's creation.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        logDebug("onActivityCreated")
        super.onActivityCreated(savedInstanceState)
        onParentActivityCreatedLogin()
    }

    /**
     * Does nothing while SSO credentials are being processed.
     */
    override fun onResume() {
        logDebug("onResume")
        super.onResume()
        if (loadingState.value == true) return
        when (loginPending.value) {
            true -> {
                logDebug("onResume startLoginProcess")
                startLoginProcess()
            }

            else -> if (loadingState.value == true) {
            }
        }
    }
}
