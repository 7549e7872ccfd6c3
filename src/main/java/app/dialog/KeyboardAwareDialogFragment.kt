/*
 * Moves a dialog's window in response to layout changes of the host OpBaseActivity's root
 * container, and can hide the soft keyboard. setupDialog configures the window through
 * DialogWindowHelper and registers a global layout listener. On each layout pass the listener
 * calls checkKeyboardLayout, which uses the keyboardVisible flag to call shiftDialogAboveKeyboard
 * or restorePosition only when the computed height changes between positive and non-positive. Both
 * of those store window params in fields that are filled once and reused. onDestroyView
 * unregisters the listener.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.support2.logDebug
import app.validation.ErrorTooltipView
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity

abstract class KeyboardAwareDialogFragment : DialogFragment() {

    /**
     * Set only in checkKeyboardLayout, so a shift or restore runs once per change in the sign of
     * the computed height, not on every layout pass.
     */
    private var keyboardVisible = false
    /**
     * Filled on the first restorePosition call and applied unchanged on every later restore.
     */
    private var originalParams: WindowManager.LayoutParams? = null
    /**
     * Holds the window's own attributes object from the first shift; later shifts update its y and
     * assign it back.
     */
    private var newParams: WindowManager.LayoutParams? = null
    private var items = mutableListOf<ErrorTooltipView>()
    //this is to handle dialog shift when Virtual Keyboard is active
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { checkKeyboardLayout() }

    /**
     * Returns a copy with y reset to 0 and gravity CENTER, so a window given these params sits
     * centered with no vertical offset.
     */
    private fun copyParams(p: WindowManager.LayoutParams): WindowManager.LayoutParams {
        return WindowManager.LayoutParams().apply {
            copyFrom(p)
            y = 0
            width = p.width
            height = p.height
            gravity = Gravity.CENTER
        }
    }

    private fun checkKeyboardLayout() {
        // The host must be an OpBaseActivity or null; another type throws here.
        val activity = activity as OpBaseActivity?
        val systemBarInset = activity?.computeTopInset() ?: 0
        if (activity?.rootContainer != null && dialog?.window != null) {
            val screenHeight = activity.rootContainer.rootView.height - systemBarInset

            // Example: a root view height of 1200 and an inset of 50 give 1150, which takes the
            // shift branch if the flag is clear. Any other combination leaves the window as it is.
            when {
                screenHeight <= 0 && keyboardVisible -> {
                    restorePosition()
                    keyboardVisible = false
                }
                screenHeight > 0 && !keyboardVisible -> {
                    shiftDialogAboveKeyboard(systemBarInset)
                    keyboardVisible = true
                }
            }
        }
    }

    private fun shiftDialogAboveKeyboard(screenHeight: Int) {
        val window = dialog!!.window!!
        val statusBarHeightInContentView = run {
            val statusBarResId = resources.getIdentifier("status_bar_height", "dimen", "android")
            if (statusBarResId > 0) resources.getDimensionPixelSize(statusBarResId)
            else 0
        }

        // Example: an argument of 1000, a decor height of 400 and a status bar of 60 give 600 / 2
        // - 60 = 240. The check below passes whenever the halved difference is positive.
        val dHeight = (screenHeight - window.decorView.height) / 2 - statusBarHeightInContentView
        if (dHeight > -statusBarHeightInContentView) {
            val params = window.attributes!!
            if (newParams == null) newParams = params
            newParams!!.y = dHeight
            window.attributes = newParams
            // With TOP gravity, y acts as an offset downward from the top of the screen.
            window.setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        }
    }


    private fun restorePosition() {
        val window = dialog!!.window!!
        //restore from original params
        val params = window.attributes
        if (originalParams == null) originalParams = copyParams(params)
        window.attributes = originalParams
        logDebug("FormDialogFragment:: restorePosition")
    }

    open fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun attachTouchHide(v: View?) {
        if (v == null) {
            return
        }

        // Only non-EditText views get the listener, so touching an edit field leaves the keyboard
        // alone. Returning false lets the view's own touch handling still run.
        if (v !is EditText) {
            v.setOnTouchListener { view, _ ->
                hideKeyboard(requireContext(), v)
                false
            }
        }
    }

    // Configures the dialog window and starts tracking keyboard-driven layout changes
    protected fun setupDialog(
        dialog: Dialog,
        additionalOnShowAction: DialogInterface.OnShowListener? = null) {
        // The window is configured before the layout listener starts, which needs the host to be
        // an OpBaseActivity.
        DialogWindowHelper.configureDialog(
            requireContext(),
            dialog,
            additionalOnShowAction
        )
        (activity as OpBaseActivity).rootContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        (activity as OpBaseActivity).rootContainer?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDestroyView() {
        (activity as? OpBaseActivity)?.rootContainer?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onDestroyView()
    }
}
