/*
 * A menu screen that inflates its layout through view binding, sets up the toolbar with a back
 * arrow and shows a version label. The feedback row opens AppInfo_Activity with the feedback
 * option. The help row opens an external page through openUrl. Up navigation finishes the screen.
 */
package com.talronor.erpxt.mbr.ui.appInfo

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import app.ui.binding.ContentLayoutBinding
import app.generated.res.DrawableIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.ui.setDefaultSafeClickListener

class AppInfo_Menu_Activity : OpBaseActivity() {

    private lateinit var viewBinding: ContentLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setContentView, setupClickListeners and the label
        // access, since reading a lateinit property before assignment throws.
        viewBinding = ContentLayoutBinding.inflate(layoutInflater)

        setContentView(viewBinding.root)

        val toolbar = findViewById<Toolbar>(MiscResIds.toolbar)!!
        toolbar.setNavigationIcon(DrawableIds.backArrow)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setupClickListeners()

        viewBinding.progress.label.text = getVersionText()
    }

    private fun setupClickListeners() {
        viewBinding.writeEmailToTalronor.setDefaultSafeClickListener {
            val intent = Intent(context, AppInfo_Activity::class.java).apply {
                // This key and value must match the strings AppInfo_Activity reads and compares in
                // init; any mismatch makes that screen show its generic error.
                putExtra("AppViewInfoOption", "WRITE_EMAIL_TO_TALRONOR")
            }
            startActivity(intent)
        }

        viewBinding.talronorHelp.setDefaultSafeClickListener {
            openUrl("https://help.vendor.example/app")
        }
    }

    private fun getVersionText(): String {
        // Fills the placeholder in the version description format with a fixed version string.
        return String.format(getString(StringRes.VersionDescription), "3.0")
    }

    override fun onSupportNavigateUp(): Boolean {
        // Finishes directly rather than going through back handling.
        finish()
        return true
    }

    companion object
}
