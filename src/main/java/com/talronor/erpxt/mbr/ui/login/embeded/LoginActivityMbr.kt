/*
 * Hosts this flavor's login screen and routes the user away from it. It supplies LoginMainFragment
 * as the content. When the base activity asks for a login, startNextActivity opens either the
 * settings menu or the main view. A back press clears the current user and restarts at
 * StartActivityMbr. After the initial fragment is shown, the forgot-password text is wired to open
 * MbrNewPasswordActivity.
 */
package com.talronor.erpxt.mbr.ui.login.embeded

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.resources4.StringIds
import app.session.UserSession
import com.talronor.erpxt.mbr.ui.dashboard.MbrMainViewActivity
import com.talronor.erpxt.mbr.ui.login.MbrNewPasswordActivity
import com.talronor.erpxt.mbr.ui.login.StartActivityMbr
import com.talronor.erpxt.mbr.ui.menu.MbrMainMenuActivity
import login.LoginBaseActivity

class LoginActivityMbr : LoginBaseActivity() {

    override fun onLoginRequested(doNotCheckDemoMode: Boolean) {
        startNextActivity(doNotCheckDemoMode)
    }

    override fun onBackPressed() {
        super.onBackPressed()

        logDebug("onBackPressed:goTo:MbrStartActivity")

        // The session user is cleared first. CLEAR_TASK together with NEW_TASK then leaves the
        // start screen as the only activity in a fresh task, carrying the BackFromLoginWindow
        // extra.
        UserSession.assignCurrentUser(null)
        val intent = Intent(this, StartActivityMbr::class.java)
        intent.putExtra("BackFromLoginWindow", true)
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    override fun createContentFragment(): Fragment {
        // isRefreshLoginSession() is passed on and stored as the fragment's RefreshLoginSession
        // argument.
        return LoginMainFragment.newInstance(isRefreshLoginSession())
    }

    override fun getFragmentTag(): String {
        return "LoginMainFragmentMbr"
    }

    /**
     * The login layout has just been set: its forgot-password text opens the password reset.
     */
    override fun showInitialFragment() {
        super.showInitialFragment()
        // The safe call attaches no listener when the current layout has no view with this id.
        findViewById<View>(StringIds.forgotPasswordText)?.setOnClickListener {
            startActivity(Intent(this, MbrNewPasswordActivity::class.java))
        }
    }

    private fun startNextActivity(doNotCheckDemoMode: Boolean) {

        // When the launching intent carries GoBackToSettings, the menu is reopened with the same
        // flag. finishAffinity closes this activity and those below it in the task.
        if (intent.getBooleanExtra("GoBackToSettings", false)) {
            val intent = Intent(this, MbrMainMenuActivity::class.java)
            intent.putExtra("GoBackToSettings", true)
            startActivity(intent)
            finishAffinity()
        } else {
            val intent = Intent(this, MbrMainViewActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK

            // pass extras to main view
            val extras = Bundle()
            // The flag is copied from the launching intent and is false when that intent has no
            // extras or no such key.
            extras.putBoolean("OpenNotifications", this.getIntent()?.extras?.getBoolean("OpenNotifications") ?: false)
            intent.putExtras(extras)

            startActivity(intent)
            finishAffinity()
        }

    }

}
