/*
 * Hosts one SettingsFragment in the settings container and sends both the up button and the
 * toolbar icon to back navigation. The fragment is kept in a field so that activity results
 * received here can be passed on to it.
 */
package com.talronor.erpxt.mbr.ui.settings

import fragments.SettingsFragment
import android.content.Intent
import android.os.Bundle
import app.generated.res.DrawableIds
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity

class MbrSettingsActivity : OpBaseActivity() {

    private val settingsFragment = SettingsFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.layoutMbrSettings)
        // The replace runs on every onCreate, including recreation, so the field's new instance
        // takes the container and is the fragment that receives forwarded results.
        supportFragmentManager.beginTransaction().replace(MiscResIds.settingsContainer, settingsFragment).commit()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        toolbar?.setNavigationIcon(DrawableIds.backArrow)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        settingsFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }
}
