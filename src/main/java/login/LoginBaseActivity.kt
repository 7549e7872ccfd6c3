/*
 * Base login activity that decides at start-up whether a stored user goes straight on, whether to
 * log out, or whether to show the login layout, and it hosts login fragments in one container.
 * Logout clears local data and then either finishes locally or asks the server. A successful
 * logout returns to the login screen. Back presses pop the fragment back stack and fall through
 * once it is nearly empty.
 */
package login

import android.content.Intent
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.api.ApiErrorDetails
import app.activity.BaseApplication
import app.biometric.BiometricAuthHelper
import com.talronor.erpxt.base.app.ssoTokens.provideSsoTokensManager
import com.talronor.erpxt.base.ui.login.ActivityWithServerConfig
import kotlinx.coroutines.launch
import app.activity.AppLog.logInfo
import app.list.filter.FragmentNavigator
import app.network.RestTaskCallback
import okhttp3.ResponseBody
import resources.R
import app.session.AppState
import app.session.UserSession

const val REFRESH_LOGIN_SESSION = "RefreshLoginSession"

abstract class LoginBaseActivity : ActivityWithServerConfig(), FragmentNavigator {
    /**
     * The value is read from the intent once, on first use. A missing intent or extra counts as
     * false.
     */
    private val refreshLoginSession: Boolean by lazy {
        intent?.getBooleanExtra(REFRESH_LOGIN_SESSION, false) ?: false
    }

    // Called when a signed-in user can continue without showing the login screen
    protected abstract fun onLoginRequested(doNotCheckDemoMode: Boolean)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.getAppComponents().inject(this)
        setupBackPressHandler()

        // Handle service unavailable case
        if (intent.getBooleanExtra("ServiceUnavailable", false)) {
            // Opens the service-unavailable screen and returns, so none of the login paths below
            // run.
            startActivity(Intent("com.talronor.erpxt.SERVICE_UNAVAILABLE"))
            finish()
            return
        }

        val isLogout = intent.getBooleanExtra("Logout", false)

        // Determine if we should automatically login
        val shouldAutoLogin = UserSession.hasUser() &&
            !isRefreshLoginSession() &&
            !isLogout

        // Exactly one branch runs. A stored user without the refresh or logout flags continues, a
        // logout request logs out, and anything else (no stored user, or a refresh request) shows
        // the login screen.
        when {
            shouldAutoLogin -> onLoginRequested(false)
            isLogout -> logout(false)
            else -> showLoginScreen()
        }
    }

    override fun onResume() {
        super.onResume()
        setupStatusBar()
    }

    override fun getScreenOrientation(): Int = SCREEN_ORIENTATION_PORTRAIT

    override fun onSupportNavigateUp(): Boolean {
        // Routes the toolbar Up button through the same back-press handling.
        onBackPressed()
        return true
    }

    protected open fun setupBackPressHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Disabling this callback first makes the onBackPressed call below reach the
                    // dispatcher's other handlers instead of re-entering this one. It is
                    // re-enabled at the end.
                    isEnabled = false
                    val backStackEntries = supportFragmentManager.backStackEntryCount
                    logDebug(
                        "${getLogTag()}::OnBackPressedCallback::" +
                            "supportFragmentManager.backStackEntryCount:$backStackEntries",
                    )

                    val shouldPop = backStackEntries > 0
                    if (shouldPop) {
                        supportFragmentManager.popBackStack()
                    }

                    // The count was taken before popping. With 3 entries, back only pops to 2.
                    // With 1 entry, the pop empties the stack and the other back handling runs as
                    // well. With 0 entries, only the other handling runs.
                    val shouldCallSuperOnBackPressed = backStackEntries <= 1
                    if (shouldCallSuperOnBackPressed) {
                        onBackPressed()
                    }
                    isEnabled = true
                }
            },
        )
    }

    protected abstract fun createContentFragment(): Fragment

    protected abstract fun getFragmentTag(): String

    protected open fun showInitialFragment() {
        val fragment: Fragment = createContentFragment()

        showFragment(fragment, getFragmentTag())
    }

    override fun showFragment(
        newFragment: Fragment,
        tag: String,
    ) {
        // Every fragment goes on the back stack, including the initial one, and the back handler
        // relies on that count.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, newFragment, tag)
            .addToBackStack("")
            .commit()
    }

    protected open fun logout(offline: Boolean) {
        performLogout(offline, false)
    }

    protected open fun performLogout(offline: Boolean, isDemoOnSuccess: Boolean) {
        // Cleanup happens before the user check, so tokens, app state and biometric settings are
        // cleared on every path.
        removeLoginData()
        AppState.clearState()
        BiometricAuthHelper.clearSettings()

        // Early return if no user
        if (!UserSession.hasUser()) {
            logInfo("user is logout")
            onLogoutSuccessful(isDemoOnSuccess)
            return
        }

        // Handle offline mode
        if (offline) {
            // Offline logout clears the stored user locally and makes no server call.
            UserSession.clearUser()
            onLogoutSuccessful(isDemoOnSuccess)
            return
        }

        UserSession.logout(
            object : RestTaskCallback<ResponseBody>() {
                override fun reportError(restError: ApiErrorDetails) {
                    super.reportError(restError)
                    logInfo("Logout:error")
                    // A server error does not call onLogoutSuccessful, so this class does not show
                    // the login screen in that case.
                    onLogoutError()
                }

                override fun onSuccess(result: ResponseBody) {
                    super.onSuccess(result)
                    logInfo("Logout:success")
                    onLogoutSuccessful(isDemoOnSuccess)
                }
            },
        )
    }

    protected open fun onLogoutError() {
        logInfo("onLogoutError")
    }

    /**
     * Override this method if it is needed to be informed after logout
     */
    protected open fun onLogoutSuccessful(loginDemoOnSuccessfull: Boolean) {
        // The isDemoOnSuccess flag from performLogout arrives here; this base version ignores it
        // and shows the login screen.
        logInfo("onLogoutSuccessful")
        showLoginScreen()
    }

    private fun removeLoginData() {
        logInfo("removeLoginData")
        // The coroutine is tied to the activity lifecycle, so clearing may finish after
        // performLogout returns and is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            provideSsoTokensManager().clearTokens()
        }
    }

    private fun showLoginScreen() {
        // The layout is set before the first fragment transaction, which targets
        // R.id.fragment_container.
        setLayout()
        showInitialFragment()
    }

    protected fun setLayout() {
        setContentView(R.layout.activity_login)
    }

    protected fun isRefreshLoginSession() = refreshLoginSession
}
