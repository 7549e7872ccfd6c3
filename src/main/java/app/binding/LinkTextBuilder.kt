/*
 * Turns a message into styled text in which one substring is a clickable link. buildLinkText
 * creates a span that opens the URL through ACTION_VIEW and paints the link in a colour resource.
 * buildSpannable optionally renders the message as HTML and then attaches the span.
 */
package app.binding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes
import app.resources4.LayoutIds
import app.support.StringHelper

object LinkTextBuilder {

    private fun buildSpannable(
        isHtml: Boolean,
        message: String,
        linkText: String,
        linkSpan: ClickableSpan
    ): SpannableStringBuilder {
        val text = if (isHtml) StringHelper.fromHtml(message) else message
        return SpannableStringBuilder(text).apply {
            // The search runs on the rendered text, so linkText must match the visible words, not
            // HTML markup. Only the first occurrence is linked; if there is none, no span is
            // added.
            val linkIndex: Int = text.toString().indexOf(linkText)
            if (linkIndex != -1) {
                val linkLength = linkText.length
                removeSpan(linkSpan)
                // For "Read terms here" with linkText "terms", the index is 5 and the span covers
                // 5 to 10. Text later inserted at either edge is not linked.
                setSpan(linkSpan, linkIndex, linkIndex + linkLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    @JvmStatic
    fun buildLinkText(
        context: Context,
        message: String,
        linkText: String? = null,
        url: String,
        @ColorRes linkColorRes: Int = LayoutIds.linkColor,
        isHtml: Boolean = false
    ): SpannableStringBuilder {
        val linkSpan = object : ClickableSpan() {
            // The colour is resolved once, when the span is created, not on each draw.
            private val color: Int = context.getColor(linkColorRes)
            override fun onClick(widget: View) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
            }
        }
        // With no linkText, the URL itself must appear in the message to become clickable.
        return buildSpannable(isHtml, message, linkText?: url, linkSpan)
    }
}
