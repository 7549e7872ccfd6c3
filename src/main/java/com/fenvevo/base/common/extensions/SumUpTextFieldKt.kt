package com.fenvevo.base.common.extensions

import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.fenvevo.designlib.circuitui.components.SumUpTextField

/**
 * Hides the soft keyboard for the window holding this field; nothing happens if the
 * InputMethodManager service is unavailable.
 */
fun SumUpTextField.hideKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(this.windowToken, 0)
}
