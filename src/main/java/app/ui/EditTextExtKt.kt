/*
 * EditText helpers that forward only the after-change text event to a lambda and place the cursor
 * after the text.
 */
package app.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

fun EditText.addAfterTextChangedListener(afterTextChanged: (Editable) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(inputEditable: Editable) {
            afterTextChanged.invoke(inputEditable)
        }
    })
}

fun EditText.moveCursorToEnd() {
    // Index length puts the cursor after the last character; an empty field gives 0.
    setSelection(text.length)
}
