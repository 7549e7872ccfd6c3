/*
 * Builds one tappable row per prefix from VatNumbers.prefixes(), in the order returned, inside a
 * scrollable bottom sheet, and passes the tapped prefix to the callback after dismissing the
 * sheet. Each show call makes a new dialog.
 */
package app.forms

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.support.AbstractResultCallback
import app.tax.VatNumbers
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet listing the VAT number prefixes. A tapped prefix closes the sheet and goes to
 * the callback; closing the sheet otherwise reports nothing.
 */
class BottomSheetPickerDialog(private val context: Context, private val callback: AbstractResultCallback<String>) {

    fun show(): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val padding = dp(16)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(0, padding / 2, 0, padding / 2)
        for (prefix in VatNumbers.prefixes()) {
            val row = TextView(context)
            row.text = prefix
            row.gravity = Gravity.CENTER_VERTICAL
            row.minHeight = dp(48)
            row.setPadding(padding, 0, padding, 0)
            // Each listener captures its own row's prefix, so the callback receives exactly the
            // text shown on the tapped row.
            row.setOnClickListener { _: View ->
                dialog.dismiss()
                callback.accepted(prefix)
            }
            content.addView(row)
        }
        // The rows sit in a ScrollView, so a list taller than the sheet can still be scrolled to
        // its end.
        val scroll = ScrollView(context)
        scroll.addView(content)
        dialog.setContentView(scroll)
        dialog.show()
        return dialog
    }

    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
}
