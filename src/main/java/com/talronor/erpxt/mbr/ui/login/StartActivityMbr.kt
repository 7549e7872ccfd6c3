/*
 * The start screen: an intro pager with tab indicators and buttons for login, registration and
 * demo mode. The demo path prepares a demo session and logs out. When onLogoutSuccessful receives
 * true, it opens MbrLoginDemoActivity with a Logout extra. The two class getters supply
 * StartActivityApp with the login and registration activities.
 */
package com.talronor.erpxt.mbr.ui.login

import android.content.Intent
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.talronor.erpxt.mbr.ui.login.embeded.LoginActivityMbr
import com.talronor.erpxt.mbr.ui.login.register.MbrRegisterNewAccount_Activity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.activity.BaseApplication
import app.ui.binding.TabsScreenBinding
import app.ui.intro.IntroPagerAdapter
import login.StartActivityApp
import app.generated.res.BooleanFlags

class StartActivityMbr : StartActivityApp() {

    /**
     * Inflated in initializeStartWindow. The listener setup and version info both need it.
     */
    private lateinit var viewBinding: TabsScreenBinding

    private fun setupButtonListeners() {
        viewBinding.leftButton.setOnClickListener { onLoginClick(it) }
        viewBinding.rightButton.setOnClickListener { onRegisterClick(it) }
        viewBinding.actionButton.setOnClickListener { onDemoClick(it) }
    }

    private fun onLoginClick(view: View) {
        startLoginActivity(false)
    }

    private fun onRegisterClick(view: View) {
        // In this class, getStartActivityClass returns the registration activity.
        openStartActivity()
    }

    private fun onDemoClick(view: View) {
        startDemoMode()
    }
    
    private fun setupViewPager(viewPager: ViewPager2, tabLayout: TabLayout) {
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.adapter = IntroPagerAdapter(this)

        // attach() lets the mediator create one tab per adapter page and keep the selected tab in
        // step with the pager. The configuration callback leaves each tab as created.
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            onTabConfigured(tab, position)
        }.attach()
    }

    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) {
        // Tabs only act as page indicators and need no configuration
    }

    /**
     * Does nothing unless defaultFlag is set. The subtitle shows a fixed label on one line and the
     * SSO environment's enum name on the next.
     */
    private fun showVersionInfo() {
        if (!BooleanFlags.defaultFlag) {
            return
        }

        val versionString = "MBR 3.0\n" + BaseApplication.getAppComponents().getServerConfig().getSsoEnvironment().name
        viewBinding.subtitleView.visibility = View.VISIBLE
        viewBinding.subtitleView.setText(versionString)
    }

    private fun navigateToDemoLogin() {
        val demoIntent = Intent(applicationContext, MbrLoginDemoActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP reuses an existing demo login instance in the task. The
        // activities above it are removed, and it receives the intent instead of a new instance
        // being created.
        demoIntent.addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        demoIntent.putExtra("Logout", true)
        startActivity(demoIntent)
    }

    protected fun startDemoMode() {
        // The demo session is prepared before the logout starts, and true is passed as the second
        // logout argument.
        BaseApplication.prepareDemoSession()
        performLogout(false, true)
    }

    override fun getLoginActivityClass(): Class<*> {
        return LoginActivityMbr::class.java
    }

    override fun getStartActivityClass(): Class<*> {
        return MbrRegisterNewAccount_Activity::class.java
    }

    /**
     * The base window is initialized first. Then the content is inflated, and only after that are
     * the pager, listeners and version info wired to viewBinding.
     */
    override fun initializeStartWindow() {
        logDebug("initializeMbrStartWindow")
        super.initializeStartWindow()

        viewBinding = TabsScreenBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val viewPager = viewBinding.viewPager
        val tabLayout = viewBinding.tabLayout
        setupViewPager(viewPager, tabLayout)

        setupButtonListeners()
        showVersionInfo()
    }

    override fun onLogoutSuccessful(loginDemoOnSuccessfull: Boolean) {
        logDebug("onLogoutSuccessful")
        // On false nothing happens, and the base implementation is never called.
        if (loginDemoOnSuccessfull) {
            navigateToDemoLogin()
        }
    }

}
