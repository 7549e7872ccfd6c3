/*
 * A login screen that shows a demo sign-in form and signs in with fixed demo credentials instead
 * of the ones the user types. It overrides hooks of LoginBase_Activity. initViews inflates two
 * bindings, but only the toolbar form is shown. initListeners then feeds the other binding's
 * fields into the base class's input properties. Pressing buttonTwo calls logoutAndResetSession.
 * When onLoginFinished reports success, the session is cleared and a password login starts with
 * DemoAccount values. That login is skipped if the shown input field fails validation. A
 * successful login opens the main view in a cleared task. The keyboard callbacks hide and restore
 * the logo, slide image and back button.
 */
package com.talronor.erpxt.mbr.ui.login

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import java.io.IOException
import androidx.lifecycle.lifecycleScope
import app.ui.binding2.LoginFormBinding2
import com.talronor.erpxt.base.model.Feedback
import com.talronor.erpxt.base.model.enums.ReportingCategory
import com.talronor.erpxt.base.model.user.UserVerification
import com.talronor.erpxt.base.ui.login.LoginBase_Activity
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle
import com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity
import app.activity.BaseApplication
import app.ui.binding.ToolbarFormBinding
import demo.DemoAccount
import demo.LoginDataCleaner
import app.ui.hideGone
import app.ui.show
import app.validation.EditableFieldView
import fieldrules.FieldRule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.generated.res.BooleanFlags
import res.R
import app.session.AppState
import app.session.UserSession
import app.support.KeyboardHelper
import app.support.ResultLevel

@Suppress("unused", "CanBeVal", "JoinDeclarationAndAssignment")
class MbrLoginDemoActivity : LoginBase_Activity() {

    /**
     * The form that is actually shown as content. It is lateinit, so every member that reads it
     * needs initViews to have run first.
     */
    private lateinit var demoLoginBinding: ToolbarFormBinding
    /**
     * Set to true only by openMainActivity. onCreate reads it after super.onCreate, so the back
     * icon and soft-input observer are skipped only if the main view was opened during
     * super.onCreate.
     */
    private var navigatedToMain = false

    /**
     * The five click handlers below ignore the view and forward to base-class actions. The third
     * and fourth handlers both reset the login view.
     */
    private fun onFirstButtonClick(view: View) {
        onActivityResultLogin()
    }

    private fun onSecondButtonClick(view: View) {
        onLoginButtonClick()
    }

    private fun onThirdButtonClick(view: View) {
        resetLoginView()
    }

    private fun onFourthButtonClick(view: View) {
        resetLoginView()
    }

    private fun onFifthButtonClick(view: View) {
        onLoginFormSubmit()
    }

    /**
     * Any editor action on the password field submits the credentials, whatever actionId and event
     * are. The result of onSubmitCredentials is returned to the listener as the consumed flag.
     */
    private fun onPasswordEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        return onSubmitCredentials()
    }

    private fun onEmailEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        return onSubmitLoginForm()
    }

    /**
     * Returns true for every action, so the listener always reports the event as handled once the
     * keyboard is hidden.
     */
    private fun hideKeyboardOnEditorAction(
        view: TextView,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        KeyboardHelper.hideKeyboardForView(demoLoginBinding.inputField)
        return true
    }

    /**
     * NEW_TASK together with CLEAR_TASK removes the current task's activities, so StartActivityMbr
     * becomes the only screen. The boolean extra marks that the start screen was reached from this
     * login window.
     */
    private fun navigateToStartActivity() {
        val startIntent = Intent(this, StartActivityMbr::class.java)
        startIntent.putExtra("BackFromLoginWindow", true)
        startIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(startIntent)
    }

    /**
     * Restores the three views that onKeyboardShown hides.
     */
    private fun showDemoLoginViews() {
        demoLoginBinding.logo.show()
        demoLoginBinding.slideImage.show()
        demoLoginBinding.backToLoginButton.show()
    }

    /**
     * Does nothing, not even show progress, unless inputField validates as ResultLevel.OK. The
     * typed values are not used. userName and password are overwritten with the DemoAccount values
     * before the progress indicator and password login start.
     */
    private fun proceedAfterLogin() {
        if (demoLoginBinding.inputField.validate() == ResultLevel.OK) {
            userName = DemoAccount.demoLogin()
            password = DemoAccount.demoPassword()
            showProgress(true)
            startPasswordLogin()
        }
    }

    /**
     * Called from onCreate after super.onCreate, and it reads the lateinit demoLoginBinding.
     */
    private fun setupClickListeners() {
        demoLoginBinding.buttonTwo.setOnClickListener { onDemoLoginClick(it) }
        demoLoginBinding.backToLoginButton.setOnClickListener { onBackToLoginClick(it) }
    }

    private fun onBackToLoginClick(view: View?) {
        navigateToStartActivity()
    }

    /**
     * Passes serviceUnavailable and true to logoutAndResetSession.
     */
    private fun onDemoLoginClick(view: View?) {
        logoutAndResetSession(serviceUnavailable, true)
    }

    /**
     * Left empty, so login data is never saved from this screen.
     */
    override fun saveLoginData() {}

    /**
     * Empty; the main view is opened through openMainActivity instead.
     */
    override fun startMainActivity() {}

    /**
     * No password check is made; the main view is opened directly.
     */
    override fun checkPasswordLoginRequired() {
        openMainActivity(true)
    }

    /**
     * The argument is ignored, and loginMode is always set to 2.
     */
    override fun setRememberMe(enable: Boolean?) {
        loginMode = 2
    }

    /**
     * ssoView is inflated but never set as content. Insets and the toolbar apply to
     * demoLoginBinding's root, the only visible layout.
     */
    override fun initViews() {
        ssoView = LoginFormBinding2.inflate(layoutInflater)
        demoLoginBinding = ToolbarFormBinding.inflate(layoutInflater)
        setContentView(demoLoginBinding.root)
        applyRootInsets(demoLoginBinding.root)
        setupToolbar()
    }

    /**
     * Reads ssoView, so it requires initViews to have run.
     */
    override fun initListeners() {
        val binding = ssoView
        loginInput = binding.usernameInput
        passwordInput = binding.passwordInput
        errorView = binding.forgotPasswordText
        loginButton = binding.loginButton

        loginButton.setOnClickListener { onFirstButtonClick(it) }
        binding.subtitleText.setOnClickListener { onSecondButtonClick(it) }
        binding.logoImage.setOnClickListener { onThirdButtonClick(it) }
        binding.formLayout.setOnClickListener { onFourthButtonClick(it) }
        binding.titleText.setOnClickListener { onFifthButtonClick(it) }

        binding.passwordInput.setOnEditorActionListener { v, actionId, event ->
            onPasswordEditorAction(v, actionId, event)
        }

        binding.usernameInput.setOnEditorActionListener { v, actionId, event ->
            onEmailEditorAction(v, actionId, event)
        }

        // When aliasFlag is set, the e-mail layout and info are hidden.
        // onReloadFinished then sends no feedback, because it checks that
        // visibility.
        if (!BooleanFlags.aliasFlag) {
            // Two validators are attached to the same field. proceedAfterLogin only continues when
            // validating that field returns OK.
            attachValidator(R.id.inputField, FieldRule(getContext()))
            attachValidator(R.id.inputField, EditableFieldView(getContext()))
            demoLoginBinding.inputField.setOnEditorActionListener { v, actionId, event ->
                hideKeyboardOnEditorAction(v, actionId, event)
            }
        } else {
            demoLoginBinding.loginUserEmailLayout.hideGone()
            demoLoginBinding.loginUserEmailInfo.hideGone()
        }
    }

    /**
     * The parameter is ignored. The flag is set before the new task starts, and finishAffinity is
     * skipped when the activity is already finishing.
     */
    override fun openMainActivity(_doNotCheckDemoMode: Boolean) {
        navigatedToMain = true
        val mainIntent = Intent(this, MbrMainViewActivity::class.java)
        mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(mainIntent)
        if (!isFinishing) {
            finishAffinity()
        }
    }

    /**
     * The mode is ignored. A toast with the demo-mode info is shown instead of toggling password
     * visibility.
     */
    override fun setPasswordVisible(mode: Boolean) {
        showToastResId(R.string.demoModeInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!navigatedToMain) {
            getToolbar()?.setNavigationIcon(R.drawable.backArrow)
            lifecycle.addObserver(SoftInputAssistLifecycle())
        }
        setupClickListeners()
    }

    override fun onLoginDataCleared() {
        LoginDataCleaner().clear(this)
    }

    /**
     * Always false, so no sign-in is tried from stored login data.
     */
    override fun trySignInFromLoginData(): Boolean {
        return false
    }

    /**
     * Every UserVerification is accepted.
     */
    override fun checkUserVerified(userVerification: UserVerification): Boolean {
        return true
    }

    /**
     * The app-state flag is set before the base class handles the success.
     */
    override fun onLoginSuccessful(userName: String) {
        AppState.setFlagSet(true)
        super.onLoginSuccessful(userName)
    }

    /**
     * The feedback is sent inside a coroutine on Dispatchers.IO, which keeps the network call off
     * the main thread. Only IOException is caught.
     */
    override fun onReloadFinished() {
        super.onReloadFinished()
        // The entered e-mail address is sent as feedback when the field is shown
        if (demoLoginBinding.loginUserEmailInfo.visibility == View.VISIBLE) {
            lifecycleScope.launch(Dispatchers.IO) {
                val feedback = Feedback(ReportingCategory.EMailAddress)
                feedback.Message = demoLoginBinding.inputField.getString()
                try {
                    BaseApplication.getSessionState().feedbackApi.sendFeedback(feedback, false).execute()
                } catch (e: IOException) {
                    // The feedback is optional; a network failure is ignored.
                }
            }
        }
    }

    /**
     * The current user and session state are cleared on both outcomes. Success then goes on to the
     * demo login, and failure only refreshes the UI.
     */
    override fun onLoginFinished(loginDemoOnSuccessfull: Boolean) {
        UserSession.assignCurrentUser(null)
        BaseApplication.resetSessionState()
        if (loginDemoOnSuccessfull) {
            proceedAfterLogin()
        } else {
            refreshUi()
        }
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        // The three views come back 60 ms after the keyboard hides. The delay is posted on the
        // logo view.
        demoLoginBinding.logo.postDelayed({ showDemoLoginViews() }, 60)
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
        super.onKeyboardShown(keyboardHeight)
        // These views stay gone until onKeyboardHidden restores them.
        demoLoginBinding.logo.hideGone()
        demoLoginBinding.slideImage.hideGone()
        demoLoginBinding.backToLoginButton.hideGone()
    }
}
