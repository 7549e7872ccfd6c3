/*
 * EditText helpers for reading text, toggling the soft keyboard and capping input length.
 */
package com.fenvevo.base.common.extensions

import android.text.Editable
import android.text.InputFilter
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat

/**
 * A null Editable becomes an empty string, so callers always get a non-null String.
 */
fun Editable?.getText(): String = this?.toString().orEmpty()

fun EditText.hideKeyboard() {
    ContextCompat.getSystemService(context, InputMethodManager::class.java)
        ?.hideSoftInputFromWindow(this.windowToken, 0)
}

fun EditText.showKeyboard() {
    // Posted so that focus and the keyboard request run later on the view's queue instead of
    // immediately.
    post {
        this.requestFocus()

        ContextCompat.getSystemService(context, InputMethodManager::class.java)
            ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun EditText.maxLength(maxLength: Int) {
    require(maxLength >= 1) { "The maxLength parameter cannot be less than 1" }
    // Replaces any existing filters with this single length filter.
    this.filters = arrayOf(InputFilter.LengthFilter(maxLength))
}
