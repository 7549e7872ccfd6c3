/*
 * Editor-action listener that hides the soft keyboard of the field's window when the IME reports
 * the Next action, using the context given at construction.
 */
package app.dialog2

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * Class hides keyboard for TextView component with ime_action = Next
 */
class HideKeyboardOnDoneListener(context: Context) : TextView.OnEditorActionListener {

    private val hostContext: Context = context

    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            // hide virtual keyboard
            val imm = hostContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
            // Returning true consumes the action, so the default Next handling does not run; any
            // other action returns false and keeps the default handling.
            return true
        }
        return false
    }
}
