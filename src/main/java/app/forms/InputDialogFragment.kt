/*
 * Shows a dialog with one numeric field, prefilled with a given value, and reports OK or Cancel to
 * the hosting context, which must implement InputDialogListener. onAttach captures that listener,
 * onCreate closes the dialog when no value was supplied, and onCreateDialog inflates the view and
 * accepts only whole numbers from 0 to 366. It then wires the two buttons to the listener
 * callbacks.
 */
package app.forms

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import app.dialog.KeyboardAwareDialogFragment
import app.dialog4.ThemedAlertBuilder
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import com.talronor.erpxt.base.ui.controls.OpEditText
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout

/**
 * The defaults give the no-argument constructor that the system uses when it recreates the dialog;
 * such a copy has lost its arguments and closes at once.
 */
class InputDialogFragment(private val titleRes: Int = 0, private val hintRes: Int = 0, private val inputValue: String? = null): KeyboardAwareDialogFragment() {

    /**
     * Assigned in onAttach, which runs before any button can be pressed; reading it before then
     * throws.
     */
    private lateinit var mListener: InputDialogListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            mListener = context as InputDialogListener
        } catch (e: ClassCastException) {
            // Rethrown with a message naming the host, so a host that does not implement the
            // listener fails at attach time with a clear cause.
            throw ClassCastException("$context must implement InputDialogListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dismissing here keeps the argument-less copy from ever being shown.
        if (inputValue == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = activity ?: throw IllegalStateException("Activity cannot be null")
        val builder = ThemedAlertBuilder(activity)

        // Get the layout inflater
        val inflater = requireActivity().layoutInflater

        val dialogView = inflater.inflate(LayoutIds.inputDialog, null)
        val inputLayout = dialogView.findViewById<OpTextInputLayout>(MiscResIds.inputLayout)
        val inputEditText = dialogView.findViewById<OpEditText>(MiscResIds.inputEditText)

        inputEditText?.setHintFromResource(hintRes, inputLayout)
        inputEditText?.setText(inputValue)
        // The number-password variation brings up a digits-only keyboard; clearing the
        // transformation method on the next line keeps the digits visible instead of masked.
        inputEditText?.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)
        inputEditText?.transformationMethod = null
        // Any edit whose resulting text is not an integer from 0 to 366 is rejected as it is
        // typed.
        inputEditText?.setFilters(arrayOf<InputFilter>(IntRangeInputFilter(0, 366)))

        builder
                .setTitle(titleRes)
                .setView(dialogView)
                .setPositiveButton(StringRes.ButtonOk) { _, _ -> onConfirmClicked(inputEditText) }
                .setNegativeButton(StringRes.ButtonCancel) { _, _ -> onDismissClicked() }

        val dialog = builder.create()
        attachTouchHide(dialogView)

        setupDialog(dialog)

        return dialog

    }

    private fun onConfirmClicked(inputEditText: OpEditText?) {
        // Passes the field's current text as a String; its range was already enforced by the input
        // filter.
        mListener.onInputConfirmed(this, "${inputEditText?.text}")
    }

    private fun onDismissClicked() {
        mListener.onInputCancelled(this)
    }

    interface InputDialogListener {
        fun onInputConfirmed(dialog: InputDialogFragment, inputValue: String)
        fun onInputCancelled(dialog: InputDialogFragment)
    }
}
