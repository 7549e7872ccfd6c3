/*
 * Shows a screen offering three choices: open a web page in an external app, open the accounting
 * office mail screen, or close. onCreate inflates the binding, sets up the toolbar with up
 * navigation and wires each button to its handler. The open transition is applied in onCreate, and
 * the close transition runs after every finish() call.
 */
package com.talronor.erpxt.mbr.ui.ksef

import app.generated.res.AttrIds
import app.generated.res.MiscResIds
import app.ui.binding.ActionButtonsBinding
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.mbr.ui.dashboard.AccountingOfficeMailActivity

class NoAccountingOfficeConnectionActivity : OpBaseActivity() {
    private lateinit var viewBinding: ActionButtonsBinding

    /**
     * Because the close transition lives in this override, every call to finish() gets it,
     * including the one from the close button.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.close_enter, AttrIds.close_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(AttrIds.open_enter, AttrIds.open_exit)

        viewBinding = ActionButtonsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        val uxToolbar = findViewById<Toolbar>(MiscResIds.toolbar)
        setSupportActionBar(uxToolbar)
        resetNavigationIcon()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        // The binding names do not match the button roles here: the secondary button opens the
        // site, the cancel button opens mail, and the primary button closes.
        viewBinding.secondaryButton.setOnClickListener(this::onOpenWebsiteClick)
        viewBinding.cancelButton.setOnClickListener(this::onSendMailClick)
        viewBinding.primaryButton.setOnClickListener(this::onCloseClick)
    }

    private fun onOpenWebsiteClick(sender: View) {
        val sendIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.accounting.example/"))
        // With FLAG_ACTIVITY_NEW_TASK, the viewer app is started in its own task rather than on
        // top of this one.
        sendIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(sendIntent)
    }

    private fun onSendMailClick(sender: View) {
        // The mail screen is started for a result with request code 3009.
        startActivityForResult(Intent(getContext(), AccountingOfficeMailActivity::class.java), 3009)
    }

    private fun onCloseClick(sender: View) {
        finish()
    }
}
