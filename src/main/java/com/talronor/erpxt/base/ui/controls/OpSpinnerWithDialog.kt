/*
 * Turns the inherited text field into a picker trigger. setupEditText runs the parent setup, then
 * setup, which blocks typing, shows a dropdown icon and sends clicks on the view to the subclass's
 * onIconClicked. Focus is then turned off.
 */
package com.talronor.erpxt.base.ui.controls

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import app.support2.logDebug
import app.resources4.DrawableIds
import app.resources4.LayoutIds
import app.ui.setSafeClickListener

abstract class OpSpinnerWithDialog(context: Context, attrs: AttributeSet) : OpEditText(context, attrs) {
    init {
        logDebug("OpSpinnerWithDialog::onInit")
    }

    override fun setupEditText() {
        super.setupEditText()

        setup(context)

        setAddFunctionIcon(false)
        setAllFocusable(false)
    }

    protected open fun setup(context: Context) {
        inputType = InputType.TYPE_NULL
        setIconResource(DrawableIds.ic_dropdown)
        setSafeClickListener(10) { v -> onIconClicked(v) }
    }

    override fun isPlainTextField(): Boolean {
        return false
    }

    protected abstract fun onIconClicked(v: View)
    override fun getIconTintColor(): Int =
        LayoutIds.icon_tint

    /**
     * Left empty; the click listener set in setup is what reaches onIconClicked.
     */
    override fun onIconClick() {}
}
