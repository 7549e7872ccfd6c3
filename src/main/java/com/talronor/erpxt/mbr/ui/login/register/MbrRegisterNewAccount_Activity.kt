/*
 * Runs the first registration step: the user confirms an email address and the app checks it,
 * shows the terms screen and then creates the account. Each edit of the field copies the text into
 * email and enables the continue button only for a valid address. Continuing checks the login with
 * LoginAvailabilityTask and, if it is available, opens the regulations screen under request 3038.
 * An accepted OK result starts AccountStatusTask.createAccount, and a created account opens the
 * completion screen under request 3039. Failures show an error and cancel the screen after a
 * delay.
 */
package com.talronor.erpxt.mbr.ui.login.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.activity.BaseApplication
import app.binding.Validators
import app.forms.LifecycleHelperActivity
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import app.login.AccountStatusTask
import app.login.LoginAvailabilityTask
import app.support.AbstractResultCallback
import app.ui.binding.EditFormBinding
import com.talronor.erpxt.base.model.user.enums.AccountStatus
import com.talronor.erpxt.mbr.ui.login.embeded.LoginActivityMbr

class MbrRegisterNewAccount_Activity : LifecycleHelperActivity() {

    /**
     * Inflated in onCreate before super.onCreate, so it must not be used earlier.
     */
    private lateinit var binding: EditFormBinding
    /**
     * Shared by every step: it prefills the field, is overwritten on each edit, and is sent to the
     * availability check, the account creation and each screen opened.
     */
    private var email = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before the base onCreate runs, so anything the base class does
        // in onCreate already sees this layout.
        binding = EditFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        // A missing extra falls back to an empty string, so the field starts blank.
        email = intent.getStringExtra("Email") ?: ""

        initToolbar()
        // initToolbar must run first; toolbar!! throws if it left toolbar null.
        toolbar!!.setNavigationIcon(DrawableIds.navigationBack)

        setupEmailField()
        setupContinueButton()
    }

    override fun getToolbarTitleOverride() = getString(StringRes.NewAccountCreating)

    private fun setupEmailField() {
        with(binding.nameInput) {
            // The text is set before the listener is attached, so the prefilled address does not
            // run refreshSubmitState until the user edits it.
            setText(email)
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) = refreshSubmitState()
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })
        }
    }

    private fun setupContinueButton() {
        with(binding.saveButton) {
            setOnClickListener {
                checkAccountExists()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intentData: Intent?) {
        super.onActivityResult(requestCode, resultCode, intentData)
        // Any result other than RESULT_OK, such as leaving the regulations screen with back, is
        // ignored.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            // Matches the request code used in openRegistrationCompleted.
            3039 -> {
                openLoginScreen()
                if (!isFinishing)
                    finish()
            }
            // Matches the request code used in openRegulations.
            3038 -> {
                intentData?.let {
                    // A missing flag counts as false, so the account is created only when the
                    // terms screen reported the switch as checked.
                    if (it.getBooleanExtra("BooleanResult", false))
                        createAccount()
                }
            }
        }
    }

    /**
     * Back does not simply close this screen. It always returns to the login flow through
     * logoutToLogin.
     */
    override fun onBackPressed() {
        logoutToLogin()
    }

    private fun logoutToLogin() {
        // Sends the Logout flag and the current email to the app's main activity class, clearing
        // the activities above it.
        val intent = Intent(this, BaseApplication.getActivityClass()).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("Logout", true)
            putExtra("Email", email)
        }
        startActivity(intent)
        finish()
    }

    private fun refreshSubmitState() {
        email = binding.nameInput.text.toString()
        setSubmitEnabled(Validators.isValidEmail(email))
    }

    private fun setSubmitEnabled(enable: Boolean) {
        binding.saveButton.isEnabled = enable
    }

    private fun checkAccountExists() {
        // Only a true result continues. False, or any other value, shows the error and schedules
        // the cancel.
        LoginAvailabilityTask(email).execute { isLoginAvailable ->
            when (isLoginAvailable) {
                true -> openRegulations()
                else -> {
                    showError(StringRes.accountCheckFailed)
                    finishCancelledLater()
                }

            }

        }
    }

    private fun openRegulations() {
        val intent = Intent(this, MbrRegisterNewAccount_RegulationsActivity::class.java).apply {
            putExtra("Email", email)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivityForResult(intent, 3038)
    }

    private fun createAccount() {
        // Hides the form before the request starts, so it cannot be submitted twice while the task
        // runs.
        showAccountCreationProgress()
        AccountStatusTask(this, email).createAccount(email, "mbr", object : AbstractResultCallback<AccountStatus>() {
            override fun accepted(status: AccountStatus) {
                handleAccountStatus(status)
            }
        })
    }

    private fun showAccountCreationProgress() {
        binding.iconImage.visibility = View.VISIBLE
        binding.errorText.visibility = View.GONE
        binding.inputLayout.visibility = View.GONE
        binding.saveButton.visibility = View.GONE
    }

    private fun handleAccountStatus(accountStatus: AccountStatus) {
        // Only AccountCreated counts as success. Every other status is treated as a failure.
        if (accountStatus == AccountStatus.AccountCreated) {
            openRegistrationCompleted()
        } else {
            showError(StringRes.accountCreateFailed)
            finishCancelledLater()
        }
    }

    private fun openRegistrationCompleted() {
        val intent = Intent(this, MbrRegisterNewAccount_CompletedActivity::class.java).apply {
            putExtra("Email", email)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        startActivityForResult(intent, 3039)
    }

    private fun openLoginScreen() {
        val intent = Intent(applicationContext, LoginActivityMbr::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        startActivity(intent)
    }

    private fun finishCancelledLater() {
        // Leaves the error on screen for 6000 ms (6 seconds) before finishCancelled runs on the
        // main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            finishCancelled()
        }, 6000)
    }
}
