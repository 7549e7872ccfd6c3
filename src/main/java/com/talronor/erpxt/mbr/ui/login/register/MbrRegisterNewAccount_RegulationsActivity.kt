/*
 * Shows the terms text with a link to the regulations URL and a switch that enables the agree
 * button while it is checked. Its result carries the switch state as BooleanResult, which the
 * registration screen reads under request 3038. It creates the account only when that value is
 * true.
 */
package com.talronor.erpxt.mbr.ui.login.register

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import app.forms.LifecycleHelperActivity
import app.generated.res.DrawableIds
import app.generated.res.StringRes
import app.helpers.RegulationLinks
import app.support.StringHelper
import app.ui.binding.MbrRegulationsBinding

class MbrRegisterNewAccount_RegulationsActivity : LifecycleHelperActivity() {

    private lateinit var binding: MbrRegulationsBinding
    /**
     * Stays null when the caller passed no Email extra.
     */
    private var email: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = MbrRegulationsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        email = intent.getStringExtra("Email")

        initToolbar()
        toolbar!!.setNavigationIcon(DrawableIds.navigationBack)

        setupTerms()
        setupAgreeButton()
    }

    override fun prepareResult(returnIntent: Intent) {
        // The returned value is the switch state when the result is built, not whether the agree
        // button was ever pressed.
        returnIntent.putExtra("BooleanResult", binding.switchView.isChecked)
    }

    override fun getToolbarTitleOverride() = getString(StringRes.EnumAgreementChannelTerms)

    private fun setupAgreeButton() {
        with(binding.actionButton) {
            setOnClickListener {
                closeScreen()
            }
        }
    }

    private fun closeScreen() {
        hideProgress()
    }

    private fun setupTerms() {
        val url: String = RegulationLinks().getRegulationUrl()
        // Passes the literal "%s" as the first format argument, so the text still holds a %s
        // placeholder when it is given to StringHelper.formatHtml together with url.
        val text = getString(StringRes.registerRegulationsInfo, "%s", getString(StringRes.app_current_name))
        binding.titleView.text = StringHelper.formatHtml(text, url)
        // Without LinkMovementMethod, links in the TextView would not respond to taps.
        binding.titleView.movementMethod = LinkMovementMethod.getInstance()

        // Each toggle enables the agree button only while the switch is checked.
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            onAgreementToggled(isChecked)
        }
    }

    private fun onAgreementToggled(checked: Boolean) {
        setAgreeEnabled(checked)
    }

    private fun setAgreeEnabled(enable: Boolean) {
        binding.actionButton.isEnabled = enable
    }
}
