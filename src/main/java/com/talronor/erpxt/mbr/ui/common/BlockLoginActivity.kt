/*
 * Shows a blocking screen with an image, a text and one action button that logs the user out. Back
 * either logs out or finishes as cancelled, depending on backToMainActivity.
 */
package com.talronor.erpxt.mbr.ui.common

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import app.activity.BaseApplication
import app.generated.res.StringRes
import app.helpers.MbrLogoutHelper
import app.ui.binding.ImageTextBindingBase
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity

class BlockLoginActivity : OpBaseActivity() {
    override fun isBackEnabled () = false
    override fun getToolbarTitleOverride(): String {
        // A missing or empty "Title" extra (the sign-in screen passes none) falls back to the app
        // name.
        var title = intent.getStringExtra("Title") ?: ""
        if (title.length <= 0) title = getString(StringRes.app_name)
        return title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A locked application forces landscape before the layout is inflated.
        if (BaseApplication.isLocked()) this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

        val binding = ImageTextBindingBase.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar()

        // With "BackMode", the toolbar navigation acts like the back key. Otherwise the default
        // toolbar setup applies.
        if(intent.getBooleanExtra("BackMode", false)) this.setNavigationListener(::goBack)
        else setupToolbar()

        binding.actionButton.setOnClickListener(::openLogin)
    }

    override fun onBackPressed() {
        // When backToMainActivity is false, the screen finishes as cancelled instead of logging
        // out.
        if (backToMainActivity) showLoginScreen()
        else finishCancelled()
    }

    private fun showLoginScreen() = MbrLogoutHelper().logout(this)
    private fun goBack(v: View) = onBackPressed()
    private fun openLogin(v: View) = showLoginScreen()

}
