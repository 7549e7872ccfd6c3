/*
 * Wraps a string in a Spanned that renders it bold at unchanged size.
 */
package app.ui

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

fun String.toBoldSpanned(): Spanned {
    val spannableStringBuilder = SpannableStringBuilder()

    val boldText = StyleSpan(Typeface.BOLD)
    // Offsets are read before appending, so both spans cover the whole string.
    val boldStart = spannableStringBuilder.length

    val relativeSizeSpan = RelativeSizeSpan(1.0f)
    val relativeSizeStart = spannableStringBuilder.length

    spannableStringBuilder.append(this)
    // Text inserted later at the start picks up these spans; text appended at the end does not.
    spannableStringBuilder.setSpan(relativeSizeSpan, relativeSizeStart, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    spannableStringBuilder.setSpan(boldText, boldStart, spannableStringBuilder.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    return spannableStringBuilder
}
