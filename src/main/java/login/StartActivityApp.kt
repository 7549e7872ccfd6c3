/*
 * Provides the shared start-screen login behaviour: it remembers the last user email and performs
 * logout. On creation it decides whether to log out, start an automatic login or do nothing.
 * onCreate calls initializeStartWindow first, so the email is restored before startLoginActivity
 * forwards it. performLogout clears local login state, then ends the session locally or through
 * the server and reports completion through onLogoutSuccessful. Subclasses supply the login and
 * start activity classes.
 */
package login

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.api.ApiErrorDetails
import app.biometric.BiometricAuthHelper
import app.network.RestTaskCallback
import app.session.AppState
import app.session.UserSession
import app.support.PreferencesStore
import com.talronor.erpxt.base.app.ssoTokens.provideSsoTokensManager
import com.talronor.erpxt.base.ui.login.ActivityWithServerConfig
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody

abstract class StartActivityApp : ActivityWithServerConfig() {

    companion object

    private var email: String? = null

    private fun removeLoginData() {
        logDebug("removeLoginData")
        // Token clearing runs in lifecycleScope, so performLogout goes on before it finishes.
        lifecycleScope.launch {
            provideSsoTokensManager().clearTokens()
        }
    }

    private fun restoreLastEmail() {
        // An Email extra wins and is saved as the last email. Otherwise the saved value is used,
        // which may be null.
        email = intent.getStringExtra("Email")
        if (email != null) {
            PreferencesStore.putString(context, "LAST_USER_EMAIL", email)
        } else {
            email = PreferencesStore.getString(context, "LAST_USER_EMAIL", null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val isLogout = intent.getBooleanExtra("Logout", false)
        val isBackFromLoginWindow = intent.getBooleanExtra("BackFromLoginWindow", false)

        initializeStartWindow()

        logDebug("before ssoPersistentStorageModel | isLogout: $isLogout | isBackFromLoginWindow: $isBackFromLoginWindow")

        if (isLogout) {
            logoutWithoutPrompt()
        } else if (!isBackFromLoginWindow) {
            val persistentStorageModel = provideSsoTokensManager()
            // runBlocking blocks the calling thread until the stored tokens are read. Auto-login
            // starts only when they report isReadyForAutoLogin.
            if (runBlocking { persistentStorageModel.getTokens() }.isReadyForAutoLogin) {
                logDebug("autologin")
                startLoginActivity(true)
            }
        }
    }

    protected fun logoutWithoutPrompt() {
        performLogout(false, false)
    }

    protected fun performLogout(offline: Boolean, loginDemoOnSuccessfull: Boolean) {
        logDebug("doLogout")
        // Local tokens, app state and biometric settings are cleared before the session is ended,
        // on every path.
        removeLoginData()
        AppState.clearState()
        BiometricAuthHelper.clearSettings()
        // With no user, or when offline, completion is reported at once. Otherwise the server
        // logout runs, and only its success callback calls onLogoutSuccessful; an error shows
        // progress instead.
        if (!UserSession.hasUser()) {
            logDebug("user is logout")
            onLogoutSuccessful(loginDemoOnSuccessfull)
        } else if (offline) {
            UserSession.clearUser()
            onLogoutSuccessful(loginDemoOnSuccessfull)
        } else {
            UserSession.logout(object : RestTaskCallback<ResponseBody>() {
                public override fun reportError(restError: ApiErrorDetails) {
                    super.reportError(restError)
                    logDebug("Logout:error")
                    showProgress()
                }
                public override fun onSuccess(result: ResponseBody?) {
                    super.onSuccess(result)
                    logDebug("Logout:success")
                    onLogoutSuccessful(loginDemoOnSuccessfull)
                }
            })
        }
    }

    protected abstract fun getLoginActivityClass(): Class<*>

    protected abstract fun getStartActivityClass(): Class<*>

    protected open fun initializeStartWindow() {
        logDebug("initializeStartWindow")
        restoreLastEmail()
    }

    protected fun startLoginActivity(autoLogin: Boolean) {
        val intent = Intent(getApplicationContext(), getLoginActivityClass())
        // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target activity if it is
        // already in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // A manual login start passes Logout=true.
        if (!autoLogin) {
            intent.putExtra("Logout", true)
        }
        if (email != null) {
            intent.putExtra("Email", email)
        }
        startActivity(intent)
    }

    /**
     * Subclass hook; the default only logs.
     */
    protected open fun onLogoutSuccessful(loginDemoOnSuccessfull: Boolean) {
        logDebug("onLogoutSuccessful")
    }

    protected fun openStartActivity() {
        val intent = Intent(getApplicationContext(), getStartActivityClass())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
    }
}
