/*
 * Collects up to four actions in fixed places and any number of appended ones, then show() turns
 * them into a bottom sheet with a title row and one tappable row per action. Every setter and add
 * call returns the builder, so calls chain and may come in any order before show. show reads the
 * places and the list when it runs, so it can be called more than once, and each call builds a new
 * dialog.
 */
package app.forms

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet with a title and one row (icon and text) per action. A tapped row closes the
 * sheet and runs its action. setFirst..FourthAction fill fixed places; the add* calls append in
 * call order after them.
 */
class ActionSheetBuilder(private val context: Context, private val titleRes: Int) {
    private class Action(val iconRes: Int, val textRes: Int, val action: () -> Unit)

    /**
     * Indexes 0 to 3 are the places. A null slot is an unset place and gets no row, so setting
     * only the second and fourth places gives two adjacent rows with no gap.
     */
    private val fixed = arrayOfNulls<Action>(4)
    private val appended = mutableListOf<Action>()

    fun setFirstAction(iconRes: Int, textRes: Int, action: () -> Unit) = setAction(0, iconRes, textRes, action)
    fun setSecondAction(iconRes: Int, textRes: Int, action: () -> Unit) = setAction(1, iconRes, textRes, action)
    fun setThirdAction(iconRes: Int, textRes: Int, action: () -> Unit) = setAction(2, iconRes, textRes, action)
    fun setFourthAction(iconRes: Int, textRes: Int, action: () -> Unit) = setAction(3, iconRes, textRes, action)

    /**
     * The four add calls append alike: each row lands at the current end, so an addLastItem
     * followed by addItem shows the addLastItem row first.
     */
    fun addItem(iconRes: Int, textRes: Int, action: () -> Unit) = append(iconRes, textRes, action)
    fun addLastItem(iconRes: Int, textRes: Int, action: () -> Unit) = append(iconRes, textRes, action)
    fun addPrimaryOption(iconRes: Int, textRes: Int, action: () -> Unit) = append(iconRes, textRes, action)
    fun addSecondaryOption(iconRes: Int, textRes: Int, action: () -> Unit) = append(iconRes, textRes, action)

    private fun setAction(place: Int, iconRes: Int, textRes: Int, action: () -> Unit): ActionSheetBuilder {
        /**
         * Setting the same place twice replaces the earlier action.
         */
        fixed[place] = Action(iconRes, textRes, action)
        return this
    }

    private fun append(iconRes: Int, textRes: Int, action: () -> Unit): ActionSheetBuilder {
        appended.add(Action(iconRes, textRes, action))
        return this
    }

    fun show(): BottomSheetDialog {
        val dialog = BottomSheetDialog(context)
        val padding = dp(16)
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setPadding(0, padding / 2, 0, padding / 2)
        val title = TextView(context)
        title.setText(titleRes)
        title.setPadding(padding, padding / 2, padding, padding / 2)
        // The title size is in sp, so it follows the user's font scale, while paddings and row
        // heights use dp.
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
        content.addView(title)
        for (item in fixed.filterNotNull() + appended) {
            val row = TextView(context)
            row.setText(item.textRes)
            // The icon goes on the start side, which is left in left-to-right layouts and right in
            // right-to-left ones; 0 for the other sides means no drawable there.
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(item.iconRes, 0, 0, 0)
            row.compoundDrawablePadding = padding
            row.gravity = Gravity.CENTER_VERTICAL
            row.minHeight = dp(48)
            row.setPadding(padding, 0, padding, 0)
            // Dismiss runs before the action, so the sheet is already closing when the action
            // starts, even if the action throws.
            row.setOnClickListener { _: View ->
                dialog.dismiss()
                item.action()
            }
            content.addView(row)
        }
        dialog.setContentView(content)
        dialog.show()
        return dialog
    }

    /**
     * Converts dp to pixels and truncates: at density 2.625, dp(16) is 42 and dp(48) is 126; at
     * 1.33, dp(16) is 21.28, which becomes 21.
     */
    private fun dp(value: Int): Int = (value * context.resources.displayMetrics.density).toInt()
}
