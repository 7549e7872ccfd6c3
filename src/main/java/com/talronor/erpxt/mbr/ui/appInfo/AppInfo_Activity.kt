/*
 * Hosts one of two info fragments, chosen by the "AppViewInfoOption" string extra: the feedback
 * form or the client-data view. onCreate reads the extra, sets up the toolbar with a back arrow
 * and locks the drawer closed. onResume calls init only while the fragment container is empty.
 * init picks the fragment inside a BackgroundTask passed to showDialog, then commits it in
 * onFinished. Custom transitions run when the screen opens and when it finishes.
 */
package com.talronor.erpxt.mbr.ui.appInfo

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle
import app.dialog2.DialogUtils
import app.generated.res.AttrIds
import app.generated.res.DrawableIds
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.binding.BackgroundTask

class AppInfo_Activity : OpBaseActivity() {

    /**
     * Set in onCreate, which always runs before onResume and so before init reads it; reading it
     * earlier throws because it is lateinit.
     */
    lateinit var viewOption: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activityAppInfo)

        overridePendingTransition(AttrIds.openEnter, AttrIds.openExit)

        val toolbar = findViewById<Toolbar>(MiscResIds.toolbar)!!
        toolbar.setNavigationIcon(DrawableIds.backArrow)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.setDisplayShowHomeEnabled(true)

        // The `!!` makes the activity crash if it is started without this extra; the menu screen
        // always supplies it.
        viewOption = intent.getStringExtra("AppViewInfoOption")!!
        // Locked closed so the drawer cannot be swiped open on this screen.
        findViewById<DrawerLayout>(MiscResIds.drawerLayout)!!.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)

        lifecycle.addObserver(SoftInputAssistLifecycle())
    }

    override fun finish() {
        super.finish()
        // Called after `super.finish()` so the closing animation replaces the default one.
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit)
    }

    override fun onSupportNavigateUp(): Boolean {
        // The up arrow behaves exactly like the back button.
        onBackPressed()
        return true
    }

    /**
     * init runs on resume only while no fragment is shown, so a fragment already in place is kept
     * when the screen comes back.
     */
    override fun onResume() {
        if (supportFragmentManager.findFragmentById(MiscResIds.fragmentContainer) == null) {
            init()
        }
        super.onResume()
    }

    private fun init() {
        // The anonymous task captures this variable: execute writes it and onFinished reads it.
        var fragment: Fragment? = null

        // Picks the fragment for the requested option, then shows it once the task has finished
        showDialog(object : BackgroundTask() {
            override fun execute(): Boolean {
                // An unknown option leaves fragment null, so onFinished shows the generic error.
                // For example, "TALRONOR_CLIENT_DATA" selects AppInfoFragment.
                when (viewOption) {
                    "WRITE_EMAIL_TO_TALRONOR" -> fragment = FeedbackFragment.newInstance()
                    "TALRONOR_CLIENT_DATA" -> fragment = AppInfoFragment.newInstance()
                }
                return true
            }

            override fun onFinished(result: Boolean) {
                // The `!!` below is needed because a captured var cannot be smart-cast after the
                // null check.
                if (result && fragment != null) {
                    supportFragmentManager.beginTransaction()
                        .replace(MiscResIds.fragmentContainer, fragment!!)
                        .commit()

                } else {
                    DialogUtils.showErrorById(StringRes.genericError)
                }
            }
        })
    }
}
