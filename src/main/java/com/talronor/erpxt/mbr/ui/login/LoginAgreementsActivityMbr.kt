/*
 * Shows the user agreements that still need a decision, lets the user switch each one on or off,
 * and submits the accepted ones. onCreate starts an asynchronous load through
 * UserAgreementsHelper, and the callback either closes the screen as cancelled or fills
 * allMbrAgreements and calls onAgreementsLoaded. That method sets the header and description texts
 * and builds the list adapter. Each switch change updates acceptedAgreements and recomputes
 * whether the action button is enabled. The action button sends acceptedAgreements; on success the
 * user data wizard opens, otherwise the screen finishes cancelled.
 */
package com.talronor.erpxt.mbr.ui.login

import app.activity.BaseApplication
import app.binding.FileOpener
import app.generated.res.BooleanFlags
import app.generated.res.DrawableIds
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.support.AbstractResultCallback
import app.support.StringHelper
import app.ui.binding.GridScrollBinding
import app.ui.setDefaultSafeClickListener
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.text.HtmlCompat
import com.talronor.erpxt.base.model.ExternalUserAgreement
import com.talronor.erpxt.base.model.user.enums.UserAgreementCategory
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.controls.OpSwitch
import com.talronor.erpxt.base.ui.login.UserAgreementsHelper
import com.talronor.erpxt.mbr.ui.login.userdatawizard.MbrUserDataWizard_CompletedActivity

/**
 * Mbr agreements page.
 */
class LoginAgreementsActivityMbr : OpBaseActivity() {
    /**
     * Holds the agreements the user has switched on. onAgreementChecked adds an item only when it
     * is absent, so an item never appears twice.
     */
    private val acceptedAgreements = ArrayList<ExternalUserAgreement>()
    /**
     * When true, the existing-user header and description texts are shown, and the first
     * Regulations switch is no longer forced on.
     */
    private var isExistingUser = false
    private var isNewAccount = false

    private lateinit var viewBinding: GridScrollBinding

    override fun getToolbarTitleOverride(): String {
        return getString(StringRes.AgreementsTitle)
    }

    /**
     * This is filled only by the load callback and is also the list the adapter shows, so it must
     * be populated before initAgreementList runs.
     */
    private lateinit var allMbrAgreements : MutableList<ExternalUserAgreement>
    private lateinit var mbrAgreementsAdapter: ArrayAdapter<ExternalUserAgreement>
    private lateinit var agreementsHelper: UserAgreementsHelper

    /**
     * Both back and the toolbar home button leave this screen as cancelled.
     */
    override fun onBackPressed() {
        finishCancelled()
    }

    /**
     * Returns true for every item, so no menu selection falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = GridScrollBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        isNewAccount = intent.getBooleanExtra("IsNewAccount", false)

        initToolbar()
        getToolbar()?.setNavigationIcon(DrawableIds.ic_back)
        // agreementsHelper must exist before loading, because onAgreementsLoaded and the
        // acceptance checks call it.
        agreementsHelper = UserAgreementsHelper(this)

        loadUnsignedAgreements()

        viewBinding.actionButton.setDefaultSafeClickListener { submitAgreements() }
    }

    private fun initAgreementList() {
        mbrAgreementsAdapter = object : ArrayAdapter<ExternalUserAgreement>(this, android.R.layout.simple_list_item_1, allMbrAgreements) {

            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                val item = getItem(position)!!
                var view = convertView
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(LayoutIds.mbr_agreement_item, parent, false)
                }
                val uxCheck = view!!.findViewById<OpSwitch>(MiscResIds.ux_check)!!
                // The listener is attached before the checked state is set below, so any callback
                // from those setChecked calls goes to this row's current item.
                uxCheck.setOnCheckedChangeListener { _, isChecked -> onAgreementChecked(item, isChecked) }
                // Only a first-position Regulations agreement for a user who is not existing is
                // forced on and locked; every other switch shows whether its item is accepted.
                if (position == 0 && item.AgreementType == UserAgreementCategory.Regulations && !isExistingUser) { //set mandatory agreements view if possible
                    uxCheck.setChecked(true)
                    uxCheck.setEnabled(false)
                } else {
                    // The switch state is reset from acceptedAgreements, so a recycled row never
                    // keeps the state of the item it showed before.
                    uxCheck.setChecked(acceptedAgreements.contains(item))
                    uxCheck.setEnabled(true)
                }
                val uxDescription = view.findViewById<TextView>(MiscResIds.description)!!
                bindDescription(uxDescription, item)
                return view
            }
        }
        viewBinding.secondaryGrid.setAdapter(mbrAgreementsAdapter)
        viewBinding.secondaryGrid.fitHeightToContent()
    }

    private fun loadUnsignedAgreements() {
        // A fresh list is created on each load; the adapter later uses this same instance.
        allMbrAgreements = ArrayList()
        val uxHelper = UserAgreementsHelper(this)
        uxHelper.loadAgreements(object : AbstractResultCallback<List<ExternalUserAgreement>>() {
            override fun accepted(dataToProceed: List<ExternalUserAgreement>?) {
                // The screen closes when the result is null, empty, or holds no required
                // agreement. For example, three optional agreements close the screen without
                // showing it, so onAgreementsLoaded runs only when at least one required agreement
                // exists.
                if (dataToProceed.isNullOrEmpty() || dataToProceed.none { uxHelper.isRequiredAgreement(it) }) {
                    logDebug("getMbrUnsignedAgreements:afterUserAcceptance - no agreements to acceptance")
                    finishCancelled()
                } else {
                    logDebug("getMbrUnsignedAgreements:startLogin_Agreements_Activity")
                    allMbrAgreements.addAll(dataToProceed)
                    onAgreementsLoaded()
                }
            }
        })
    }

    /**
     * Picks one of three headers: the existing-user text alone, three splash strings joined by
     * newlines, or two default strings joined by newlines. bindTexts renders the result as HTML
     * with clickable links.
     */
    private fun buildHeaderText(): String {
        return if(isExistingUser) {
            getStringOrEmpty(StringRes.AgreementsHeaderExistingUser)
        } else if (BaseApplication.isSplashShown()) {
            String.format("%1\$s\n%2\$s\n%3\$s", getStringOrEmpty(StringRes.AgreementsHeaderSplash1), getStringOrEmpty(StringRes.AgreementsHeaderSplash2), getStringOrEmpty(StringRes.AgreementsHeaderSplash3))
        } else {
            String.format("%1\$s\n%2\$s", getStringOrEmpty(StringRes.AgreementsHeader1), getStringOrEmpty(StringRes.AgreementsHeader2))
        }
    }

    private fun onAgreementsLoaded() {
        if (allMbrAgreements.isEmpty()) {
            finishCancelled()
            return
        }
        // next is enabled only when there is no required agreement to accept
        val uxLogin = viewBinding.actionButton
        uxLogin.setEnabled(allMbrAgreements.none { agreementsHelper.isRequiredAgreement(it) })
        bindTexts()
        initAgreementList()
    }

    /**
     * Returns true when no required agreement exists or every required one is in
     * acceptedAgreements. For example, with required {R1, R2} and accepted {R1}, it returns false.
     */
    private fun areAllRequiredAccepted(): Boolean {
        val reqAgr = ArrayList<ExternalUserAgreement>()
        for (agr in allMbrAgreements) {
            if (agreementsHelper.isRequiredAgreement(agr)) {
                reqAgr.add(agr)
            }
        }
        if (reqAgr.isEmpty()) {
            return true
        }
        for (agr in reqAgr) {
            if (!acceptedAgreements.contains(agr)) {
                return false
            }
        }
        return true
    }

    private fun bindTexts() {
        val descriptionText = if(isExistingUser) getStringOrEmpty(StringRes.AgreementsDescriptionExistingUser) else getStringOrEmpty(StringRes.AgreementsDescription)
        viewBinding.labelOne.setText(descriptionText)

        viewBinding.labelTwo.setText(StringHelper.fromHtml(buildHeaderText()))
        viewBinding.labelTwo.setMovementMethod(LinkMovementMethod.getInstance())
    }

    /**
     * Swaps one URLSpan for a ClickableSpan over the same start, end and flags, so a tap downloads
     * the linked file through FileOpener instead of following the link.
     */
    private fun replaceUrlSpan(strBuilder: SpannableStringBuilder, span: URLSpan?) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                FileOpener.downloadPdf(context, span!!.getURL())
            }
        }
        strBuilder.removeSpan(span)
        strBuilder.setSpan(clickable, start, end, flags)
    }

    private fun onAgreementChecked(item: ExternalUserAgreement, checked: Boolean) {
        // Membership changes only when the switch state differs from the set, so repeated
        // callbacks for the same state do nothing.
        if (acceptedAgreements.contains(item)) {
            if (!checked) {
                acceptedAgreements.remove(item)
            }
        } else {
            if (checked) {
                acceptedAgreements.add(item)
            }
        }
        val uxLogin = viewBinding.actionButton
        // A false result already implies at least one required agreement, so the loop always
        // disables the button in that case. The button ends up enabled exactly when
        // areAllRequiredAccepted() is true.
        if (!areAllRequiredAccepted()) {
            for (agr in allMbrAgreements) {
                if (agreementsHelper.isRequiredAgreement(agr)) {
                    uxLogin.setEnabled(false)
                    return
                }
            }
        }
        uxLogin.setEnabled(true)
    }

    /**
     * Builds the row text from Content. When there is a document, the first document's URL (taken
     * directly or built from its DocumentGuid, depending on build flags) replaces the placeholder
     * with a labelled link. Required agreements are prefixed with "* ".
     */
    private fun bindDescription(uxDescription: TextView, item: ExternalUserAgreement) {
        var descr = item.Content
        var localUrl: String? = null
        val documents = item.Documents
        if (documents != null && documents.size > 0) {
            if (BooleanFlags.defaultFlag || BooleanFlags.copiedFlag) {
                localUrl = documents[0].URL
            } else {
                localUrl = "https://www.agreements.example/Zgody/1.2/documents/" + item.Documents[0].DocumentGuid
            }
            descr = descr.replace("@link_0@", if (item.AgreementType ===
                        UserAgreementCategory.Regulations) StringHelper.buildLink(localUrl, getString(StringRes.RegulationsLinkText)) else StringHelper.buildLink(localUrl, getString(StringRes.AgreementDocumentLinkText))
            )
        }
        if (agreementsHelper.isRequiredAgreement(item)) {
            descr = "* $descr"
        }
        // When a document link exists, its URL spans are rewritten to downloads. Otherwise the
        // HTML is shown as is, with links handled by LinkMovementMethod.
        if (localUrl != null) {
            setHtmlText(uxDescription, descr)
        } else {
            uxDescription.setText(Html.fromHtml(descr, Html.FROM_HTML_MODE_COMPACT))
            uxDescription.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }

    private fun setHtmlText(text: TextView, html: String) {
        val sequence = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
        val strBuilder = SpannableStringBuilder(sequence)
        // Collects every URLSpan across the whole text, and each one is replaced in turn.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            replaceUrlSpan(strBuilder, span)
        }
        text.setText(strBuilder)
        text.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun startUserDataWizard() {
        // The wizard is started from whichever activity BaseApplication reports as current, and
        // then this screen closes.
        val activity = BaseApplication.getCurrentActivity()
        activity.startActivity(Intent(activity, MbrUserDataWizard_CompletedActivity::class.java))
        finish()
    }

    private fun submitAgreements() {
        agreementsHelper.submitAgreements(acceptedAgreements, object : AbstractResultCallback<Boolean>() {
            override fun accepted(resultOk: Boolean) {
                if (resultOk) {
                    // The splash flag is cleared before the wizard opens, so later header text no
                    // longer uses the splash variant.
                    BaseApplication.setSplashShown(false)
                    startUserDataWizard()
                } else {
                    finishCancelled()
                }
            }
        })
    }
}
