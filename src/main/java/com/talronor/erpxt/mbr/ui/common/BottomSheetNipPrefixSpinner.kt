/*
 * A spinner whose icon opens a bottom-sheet picker. The chosen string becomes its bound value and
 * marks it dirty.
 */
package com.talronor.erpxt.mbr.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.forms.BottomSheetPickerDialog
import app.support.AbstractResultCallback
import com.talronor.erpxt.base.ui.controls.OpSpinnerWithDialog

class BottomSheetNipPrefixSpinner(ctx: Context, attrs: AttributeSet) : OpSpinnerWithDialog(ctx, attrs) {

    override fun onIconClicked(v: View) {
        BottomSheetPickerDialog(context, object : AbstractResultCallback<String>() {
            override fun accepted(selectedItem: String?) {
                // A null result leaves the value and the dirty flag untouched.
                selectedItem?.let {
                    isDirty = true
                    bindingValue = it
                    notifyValueChanged(it)
                }

            }
        }).show()
    }

    override fun getStringId(): String {
        // Views without an id report the fixed key "no-id", because getResourceName fails on
        // NO_ID.
        return if (id == View.NO_ID) "no-id" else resources.getResourceName(id)
    }
}
