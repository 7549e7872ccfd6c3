/*
 * Runs this flavor's steps of the embedded login on top of LoginMainBaseFragment. Credentials are
 * checked with verifyCredentialsAndCheckMbrUser. Next comes the user-data wizard, unless company
 * data already exists. Then the agreements screen opens if any unsigned agreement is required.
 * Push token registration and navigation follow last. A user reporting isXT() is sent to
 * BlockLoginActivity instead of an error fragment. When the user is not found, SSO availability
 * and then account status are queried. Their request failures call afterError and
 * initializeLoginProcess.
 */
package com.talronor.erpxt.mbr.ui.login.embeded

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.activity.BaseApplication
import app.api.ApiErrorDetails
import app.helpers.logMessage
import app.network.RestTaskCallback
import app.session.AppState
import app.session.PushMessagingService
import app.support.AbstractResultCallback
import app.ui.binding.LoginEmbeddedBinding
import app.ui.hideGone
import com.talronor.erpxt.base.model.ExternalUserAgreement
import com.talronor.erpxt.base.model.enums.AccountSource
import com.talronor.erpxt.base.model.user.UserVerification
import com.talronor.erpxt.base.model.user.enums.AccountStatus
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.login.UserAgreementsHelper
import com.talronor.erpxt.mbr.ui.common.BlockLoginActivity
import com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity
import com.talronor.erpxt.mbr.ui.login.LoginAgreementsActivityMbr
import com.talronor.erpxt.mbr.ui.login.userdatawizard.MbrUserDataWizard_Activity
import com.talronor.erpxt.mbr.ui.menu.MbrMainMenuActivity
import login.ListenerAware
import login.LoginError
import login.LoginMainBaseFragment
import retrofit2.Call

class LoginMainFragment : LoginMainBaseFragment() {

    private lateinit var binding: LoginEmbeddedBinding

    /**
     * rid and tgt are passed unchanged, with true as the third argument.
     */
    override fun createUserVerificationCall(rid: String, tgt: String): Call<UserVerification> =
            BaseApplication.getSessionState().tenantApi.verifyCredentialsAndCheckMbrUser(rid, tgt, true)

    override fun afterUserDataSet() {
        logDebug("afterUserDataSet")
        
        onLoginComplete()
    }
    
    override fun startAcceptance() {
        // Company data from AppState decides the branch. Without it, the wizard is started through
        // the base class's login launcher.
        val companyDataSet = AppState.configurationData.companyInfoNipExists()
        if (companyDataSet) {
            //When Company data exists we don't have to do anything more
            afterUserDataSet()
        } else {
            getLoginLauncher().launch(Intent(getHostActivity(), MbrUserDataWizard_Activity::class.java))
        }
    }

    override fun onLoginComplete() {
        logDebug("startLogin_Agreements_Activity")

        // The host activity must be an OpBaseActivity, or this cast throws.
        val helper = UserAgreementsHelper((getHostActivity() as OpBaseActivity))

        helper.loadAgreements(object : AbstractResultCallback<List<ExternalUserAgreement?>?>() {
            override fun accepted(unsignedAgreements: List<ExternalUserAgreement?>?) {
                // A null list counts as nothing to sign. A non-null list opens the agreements
                // screen only if at least one entry is required. An empty list, or a list of two
                // optional agreements, goes straight to afterUserAcceptance.
                if (unsignedAgreements == null) {
                    afterUserAcceptance()
                } else {
                    if (unsignedAgreements.any { el -> helper.isRequiredAgreement(el) } ) {
                        getAcceptanceLauncher().launch(Intent(getHostActivity(), LoginAgreementsActivityMbr::class.java))
                    } else {
                        afterUserAcceptance()
                    }
                }
            }
        })
    }

    override fun navigateAfterLogin(doNotCheckDemoMode: Boolean) {
        // Registration is started asynchronously and not awaited before the main screen opens.
        PushMessagingService().registerTokenAsync()
        openMainScreen(doNotCheckDemoMode)
    }

    override fun shouldShowCredentialsError(userVerification: UserVerification?) : Boolean {
        // A null verification counts as not XT and returns true. For an XT user, false suppresses
        // the generic credentials error because the block screen is shown here.
        if (userVerification?.isXT() == true) {
            showErrorFragment(LoginError.IsXtUserForMbr)
            return false
        }

        return true
    }

    override fun onLoginFinished() {
        binding.imageView.hideGone()
    }

    override fun showErrorFragment(errorCode: LoginError, message: String) {

        // The XT case ignores the message and opens the block screen. Nothing is finished here, so
        // the login activity stays below it.
        if (errorCode == LoginError.IsXtUserForMbr) {

            startActivity(
                    Intent(
                            context,
                            BlockLoginActivity::class.java)
            )
        }
        else {
            super.showErrorFragment(errorCode, message);
        }
    }

    override fun createErrorFragment(errorCode: LoginError, errorMessage: String): ListenerAware {
        // A null code is passed as 0.
        return LoginErrorFragment.newInstance(errorCode.getCode() ?: 0, errorMessage)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        logDebug("LoginMainFragmentMbr::fragment: onCreateView")

        // binding is lateinit, so onLoginFinished needs this view to have been created.
        binding = LoginEmbeddedBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setLoginEmbedded(this)
        return binding.root
    }

    override fun onUserNotFound(userVerification: UserVerification) {
        // A null user name is sent as "".
        val ssoCall: Call<Boolean> = BaseApplication.getSessionState().tenantApi.isSsoLoginAvailable(userVerification.UserName ?: "")
        ssoCall.enqueue(object : RestTaskCallback<Boolean>() {
            override fun reportError(restError: ApiErrorDetails) {
                super.reportError(restError)
                afterError()
                initializeLoginProcess()
            }

            override fun onSuccess(ssoLoginAvailable: Boolean?) {
                // If SSO is unavailable, the account status is checked next. If SSO is available,
                // the error is cleared and the login starts over.
                if (!ssoLoginAvailable!!) {
                    checkAccountStatus(userVerification)
                } else {
                    afterError()
                    initializeLoginProcess()
                }
            }
        })
    }

    //This is for MBR
    private fun checkAccountStatus(userVerification: UserVerification) {

        // Nothing is requested unless BaseApplication.isBusy() reports true.
        if (!BaseApplication.isBusy()) {
            return
        }

        val username = userVerification.UserName
        // The account source is sent as the Android entry's integer value.
        val accountStatusCall = BaseApplication.getSessionState().accountApi.getAccountStatus(username, AccountSource.Android.intValue)
        accountStatusCall.enqueue(object : RestTaskCallback<AccountStatus?>() {

            override fun reportError(restError: ApiErrorDetails) {
                super.reportError(restError)
                afterError()
                initializeLoginProcess()
            }

            override fun onSuccess(result: AccountStatus?) {

                // The returned status is not inspected. Any successful response, including null,
                // leads to callAuthenticate before the base onSuccess runs.
                callAuthenticate(username)

                super.onSuccess(result)
            }

        })
    }

    private fun openMainScreen(doNotCheckDemoMode: Boolean) {

        // The routing mirrors LoginActivityMbr.startNextActivity, but reads the host activity's
        // intent and closes it with finishActivity.
        if (getHostActivity().getIntent().getBooleanExtra("GoBackToSettings", false)) {
            val intent = Intent(getHostActivity(), MbrMainMenuActivity::class.java)
            intent.putExtra("GoBackToSettings", true)
            startActivity(intent)
            finishActivity()
        } else {
            val activity = getHostActivity()
            val intent = Intent(activity, MbrMainViewActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

            // pass extras to main view
            val extras = Bundle()
            extras.putBoolean("OpenNotifications", activity.getIntent()?.extras?.getBoolean("OpenNotifications") ?: false)
            intent.putExtras(extras)

            startActivity(intent)
            finishActivity()
        }
    }

    companion object {
        /**
         * refreshSession is stored under RefreshLoginSession and also written to the log.
         */
        fun newInstance(refreshSession: Boolean): LoginMainFragment {
            logMessage("LoginMainFragmentMbr::refreshSession: $refreshSession")

            val loginMainFragment = LoginMainFragment()
            val args = Bundle()
            args.putBoolean("RefreshLoginSession", refreshSession)
            loginMainFragment.setArguments(args)
            return loginMainFragment
        }
    }

}
