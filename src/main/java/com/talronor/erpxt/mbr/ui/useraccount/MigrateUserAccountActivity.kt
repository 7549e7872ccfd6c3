/*
 * Screen that offers to switch the user's account to another system through a fixed sequence of
 * requests and dialogs. The migrate button fetches the account expiration date, then shows a
 * non-cancelable confirm dialog whose message embeds that date and a clickable pricing link. That
 * dialog is kept in the dialog field so MigrateDialogCallback can cancel it. A true answer sends
 * the change request, and its completion shows a non-cancelable success dialog with a clickable
 * store link, whose OK button logs out and restarts the app. buildLinkSpan is the shared helper
 * that turns a message into spannable text with one colored clickable range.
 */
package com.talronor.erpxt.mbr.ui.useraccount

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.activity.BaseApplication
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import app.ui.binding.IncludeListBinding
import app.dialog3.ConfirmDialog
import app.ui.setDefaultSafeClickListener
import app.support2.DialogFactory
import app.dialog2.MessageWrapper
import app.menu.RestRequest
import app.generated.res.AttrIds
import app.generated.res.ColorIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import retrofit2.Call
import app.support.PreferencesStore
import app.support.StringHelper
import app.binding.LogoutNavigator
import java.text.SimpleDateFormat
import java.util.Date

class MigrateUserAccountActivity : OpBaseActivity() {
    private lateinit var viewBinding: IncludeListBinding

    /**
     * Null until showMigrationDialog runs; internal so MigrateDialogCallback can cancel the
     * confirm dialog before the next step starts.
     */
    internal var dialog: ConfirmDialog? = null

    /**
     * Fetches the account expiration date from the current session's account API; execute hands
     * the Date to the callback given in checkAccountExpiration.
     */
    class AccountExpirationRequest : RestRequest<Date>() {
        override fun createCall(): Call<Date> {
            return BaseApplication.getSessionState().accountApi.accountExpirationDate
        }
    }

    /**
     * Sends the account-system change call, and the success dialog appears only once execute
     * invokes its callback. The Void body is passed along but never read.
     */
    internal fun requestMigrationConfirmation() {
        object : RestRequest<Void>() {
            override fun createCall(): Call<Void> {
                return BaseApplication.getSessionState().accountApi.changeUserSystemToXT()
            }
        }.execute { v -> showConfirmationDialog(v) }
    }

    private fun showConfirmationDialog(v: Void?) {
        val messageSpannable: Spannable = buildConfirmationMessage()
        val dialog: Dialog = DialogFactory.createOkDialog(
            this, 0, StringRes.migrationSuccessTitle, messageSpannable, StringRes.dialogOk,
            DialogInterface.OnClickListener { di, i -> openMigrationTarget(di, i) })
        // Neither back nor an outside tap closes the dialog, so OK is the only way out, and it
        // leads to logout and restart.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // Looked up only after show() so the message view exists. Without LinkMovementMethod the
        // ClickableSpan in the message would ignore taps, and the safe call tolerates a dialog
        // with no standard message view.
        val messageView = dialog.findViewById<TextView?>(android.R.id.message)
        messageView?.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun openMigrationTarget(di: DialogInterface, i: Int) {
        // Both listener parameters are unused. Logs out and restarts the app at the activity class
        // that BaseApplication reports.
        LogoutNavigator().logoutAndRestart(this, BaseApplication.getActivityClass())
    }

    private fun setupMessageLinks() {
        // The info string is parsed as HTML, and the movement method is what makes any links in it
        // respond to taps.
        viewBinding.totalText.setText(StringHelper.fromHtml(getString(StringRes.migrationInfo)))
        viewBinding.totalText.setMovementMethod(LinkMovementMethod.getInstance())
    }

    private fun showMigrationDialog(date: Date) {
        val title: Int = StringRes.migrationDialogTitle
        val message: Spannable = buildExpirationWarning(date)
        val okButton: Int = StringRes.dialogConfirm
        val cancelButton: Int = StringRes.dialogCancel
        val callback = MigrateDialogCallback(this)
        // Stored in the field rather than a local so the callback can reach it later.
        dialog = ConfirmDialog(this, title, message, okButton, cancelButton, callback, false)
        dialog!!.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.show()
    }

    private fun checkAccountExpiration() {
        AccountExpirationRequest().execute { date -> showMigrationDialog(date) }
    }

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewBinding = IncludeListBinding.inflate(getLayoutInflater())

        // The open transition set here is paired with the close transition in finish.
        overridePendingTransition(AttrIds.openEnter, AttrIds.openExit)

        setContentView(viewBinding.getRoot())

        setSupportActionBar(findViewById<Toolbar?>(MiscResIds.toolbar))
        resetNavigationIcon()

        getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()?.setDisplayShowHomeEnabled(true)

        // Starts the chain: expiration request, then confirm dialog, then change request, then
        // success dialog.
        viewBinding.migrateAccountToXt.setDefaultSafeClickListener { checkAccountExpiration() }
        viewBinding.talronorErpxtTrial.setDefaultSafeClickListener { openUrl("https://vendor.example") }

        setupMessageLinks()
    }

    public override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /**
     * Up navigation also goes through this method, so every exit plays the close transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit)
    }

    /**
     * Reduces messageSource to its plain text and wraps it with newlines, parsing it as HTML when
     * isHtml is set. It then marks the first occurrence of the link text (or of the URL when the
     * link text is null) as one clickable range. For example, in "See pricing here" with link text
     * "pricing", start is 4 and end is 11. If the text is not found, the builder comes back with
     * no link.
     */
    private fun buildLinkSpan(
        messageSource: CharSequence,
        linkText: String?,
        url: String,
        isHtml: Boolean
    ): SpannableStringBuilder {
        val messageContent: String =
            MessageWrapper.wrapWithNewlines(messageSource.toString())
        val linkClickSpan = object : ClickableSpan() {
            // Resolved once, when the span object is created, and reused on every redraw.
            private val linkColor = getColor(ColorIds.linkColor)

            override fun onClick(widget: View) {
                // Opens the URL in whatever app handles ACTION_VIEW for it.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                getContext().startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Keeps the default link styling from ClickableSpan and overrides only the color.
                super.updateDrawState(ds)
                ds.setColor(linkColor)
            }
        }
        var builderSource: CharSequence = messageContent
        if (isHtml) {
            builderSource = StringHelper.fromHtml(messageContent)
        }
        val builder = SpannableStringBuilder(builderSource)
        // The search runs on the plain string, so the offsets match the builder's characters.
        val textValue = builderSource.toString()
        // Without a separate link text the URL itself is made clickable
        val link = linkText ?: url
        val start: Int = textValue.indexOf(link)
        if (start != -1) {
            val end = start + link.length
            builder.removeSpan(linkClickSpan)
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the link.
            builder.setSpan(linkClickSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return builder
    }

    private fun buildConfirmationMessage(): Spannable {
        // Reads the saved language code, defaulting to "pl", and appends it as the store URL's
        // language parameter.
        val lang: String =
            PreferencesStore.getString(getContext(), "CURRENT_LANGUAGE", "pl")
        val confirmationText: CharSequence = getString(StringRes.migrationSuccessful)
        val linkText: String? = getStringOrEmpty(StringRes.storeLinkText)
        val url = "https://play.google.com/store/apps/details?id=YOUR_APP_ID&hl=" + lang
        return buildLinkSpan(confirmationText, linkText, url, /* html = */false)
    }

    private fun buildExpirationWarning(accountExpirationDate: Date): Spannable {
        // Formats the date as two-digit day, two-digit month and four-digit year, separated by
        // dots, using the default locale.
        val dateFormatter = SimpleDateFormat("dd.MM.yyyy")
        val messageTemplate = getString(StringRes.MigrateSystemToXtWarning)
        val messageText: CharSequence =
            String.format(messageTemplate, dateFormatter.format(accountExpirationDate))
        // Only this result's plain text reaches buildLinkSpan, and that text is parsed as HTML
        // there again because isHtml is true.
        val html: Spanned = StringHelper.fromHtml(messageText.toString())
        return buildLinkSpan(
            html,
            getString(StringRes.pricingLinkText),
            "https://www.vendor.example/cennik/",
            /* html = */true
        )
    }
}
