/*
 * Checks a usage limit through DocumentController. When the check returns true, it shows a message
 * with a clickable shop link and does not call the caller's callback; otherwise it passes false to
 * that callback. checkLimit runs the OCR package check when needsCheck is true and the other limit
 * check when it is false, and only the OCR path uses the purchase wording. In after-save mode,
 * progress is hidden after a long delay once the message is shown.
 */
package app.forms

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.view.View
import app.binding.DocumentController
import app.dialog2.DialogUtils
import app.dialog2.MessageWrapper
import app.generated.res.StringRes
import app.support.AbstractResultCallback
import app.ui.contract.ActivityView
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import java.util.Locale

class OcrPromoHelper(
    currentActivity: OpBaseActivity,
    private val afterSaveMode: Boolean
) {
    /**
     * Held as ActivityView for showing messages and reading strings; the limit checks cast it back
     * to OpBaseActivity.
     */
    private val activity: ActivityView = currentActivity

    private fun showHtmlMessage(htmlText: Spannable) {
        activity.showHtml(htmlText)
    }

    private fun messageResId(isPurchaseDocument: Boolean) =
        if (isPurchaseDocument) {
            StringRes.LimitExceededPurchaseMessage
        } else {
            StringRes.LimitExceededMessage
        }

    /**
     * Wraps the limit text in newlines, then links the first occurrence of the lowercased shop
     * label. The search is case-sensitive, so if the message does not contain the label in
     * lowercase, it is returned without a link.
     */
    private fun buildLinkMessage(isPurchaseDocument: Boolean): Spannable {
        val s = MessageWrapper.wrapWithNewlines(
            activity.getStringOrEmpty(messageResId(isPurchaseDocument))
        )

        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val httpIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://shop.example/ocr/")
                )
                // NEW_TASK lets the link start an activity from the widget's context, which need
                // not be an activity.
                httpIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.context.startActivity(httpIntent)
            }
        }

        val builder = SpannableStringBuilder(s)
        val s1 = activity.getStringOrEmpty(StringRes.LoginLabelEShop).lowercase(Locale.ROOT)
        val index = s.indexOf(s1)
        if (index != -1) {
            val end = s1.length + index
            builder.removeSpan(clickableSpan)
            builder.setSpan(clickableSpan, index, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return builder
    }

    private fun finishIfAfterSave() {
        if (afterSaveMode) {
            activity.hideProgress()
        }
    }

    private fun requestLimitCheck(required: Boolean, callback: AbstractResultCallback<Boolean>) {
        // The stored activity is always an OpBaseActivity, so this cast succeeds.
        DocumentController(activity as OpBaseActivity).checkOcrPackageLimit(
            object : AbstractResultCallback<Boolean>() {

                override fun accepted(o: Boolean) {
                    // A true result shows the message and leaves callback uncalled; a false result
                    // is passed on to the caller.
                    if (o) {
                        showHtmlMessage(buildLinkMessage(required))

                        val handler = Handler()
                        handler.postDelayed({ finishIfAfterSave() }, DialogUtils.LONG_DELAY.toLong())
                    } else {
                        callback.accepted(false)
                    }
                }
            }
        )
    }

    fun checkLimit(needsCheck: Boolean, afterCallHandler: AbstractResultCallback<Boolean>) {
        if (needsCheck) {
            // The true argument selects the purchase wording for the message.
            requestLimitCheck(true, afterCallHandler)
        } else {
            // needsCheck is always false on this branch, so checkMbrLimit receives false and the
            // message uses the general wording.
            DocumentController(activity as OpBaseActivity).checkMbrLimit(
                needsCheck,
                object : AbstractResultCallback<Boolean>() {

                    override fun accepted(o: Boolean) {
                        if (o) {
                            showHtmlMessage(buildLinkMessage(needsCheck))

                            val handler = Handler()
                            handler.postDelayed({ finishIfAfterSave() }, DialogUtils.LONG_DELAY.toLong())
                        } else {
                            afterCallHandler.accepted(false)
                        }
                    }
                }
            )
        }
    }
}
