/*
 * A dialog that edits one text value: it fills an input with the current value, limits its length
 * and reports the typed text to a ResultCallback when the positive button is pressed. The saved
 * flag gates dismissal, because onDismiss passes through to the base class only after the confirm,
 * cancel or close path has set it. The listener has to be set with setListener before the user
 * confirms, or the text reaches no one.
 */
package app.ui.prefs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import app.callback.ResultCallback
import app.dialog.KeyboardAwareDialogFragment
import app.dialog2.HideKeyboardOnDoneListener
import app.dialog4.ThemedAlertBuilder
import app.resources4.ResourceIds
import app.support2.logDebug
import app.ui.binding2.ConstraintFormBinding

/**
 * A titleResId or hintResId of zero or less is skipped and leaves that view unchanged. The defaults
 * give the no-argument constructor that the system uses when it recreates the dialog; such a copy
 * has lost its arguments and closes at once.
 */
internal class TextEditPreferenceDialog(
    private val currentValue: String? = null,
    private val titleResId: Int = 0,
    private var hintResId: Int = 0,
    private val maxLength: Int = 0
) : KeyboardAwareDialogFragment() {

    companion object

    private lateinit var binding: ConstraintFormBinding
    /**
     * Set by every closing path; while it is false, onDismiss skips the base class dismissal.
     */
    private var saved = false
    private var listener: ResultCallback? = null

    /**
     * Only marks the dialog as done and logs; the listener is not told about a cancel.
     */
    private fun markCancelled() {
        saved = true
        logDebug("cancel")
    }

    private fun onCloseClick(view: View?) {
        // The flag is set first so that the dismiss call below is passed through by onDismiss.
        saved = true
        dismiss()
    }

    private fun onConfirmClick(dialog: DialogInterface, which: Int) {
        saveText()
    }

    private fun onCancelClick(dialog: DialogInterface, which: Int) {
        markCancelled()
    }

    private fun saveText() {
        logDebug("TextEditPreferenceDialog::save- onSuccessful")
        // Reports the raw text, which may be empty; with no listener set, nothing is reported.
        listener?.onSuccess(binding.recurrenceInput.text.toString())
        saved = true
    }

    fun setListener(listener: ResultCallback) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (currentValue == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = ThemedAlertBuilder(requireActivity())
        binding = ConstraintFormBinding.inflate(layoutInflater)
        binding.recurrenceInput.setOnEditorActionListener(HideKeyboardOnDoneListener(requireContext()))

        if (titleResId > 0) {
            binding.toolbar.labelText.text = getString(titleResId)
        }

        binding.toolbar.closeButton.setOnClickListener {
            onCloseClick(it)
        }

        if (hintResId > 0) {
            binding.recurrenceLayout.hint = getString(hintResId)
        }
        binding.recurrenceInput.setMaxLengthLimit(maxLength)
        binding.recurrenceInput.setText(currentValue)
        builder.setView(binding.root)
            .setCancelable(false)
            .setPositiveButton(ResourceIds.positiveButtonText) { dialog, which ->
                onConfirmClick(
                    dialog,
                    which
                )
            }
            .setNegativeButton(ResourceIds.negativeButtonText) { dialog, which ->
                onCancelClick(
                    dialog,
                    which
                )
            }

        attachTouchHide(binding.mainLayout)
        val dialog = builder.create()
        setupDialog(dialog)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        logDebug("TextEditPreferenceDialog::onDismiss:" + this.saved)
        // A dismissal that arrives before any closing path has run does not reach the base class.
        if (this.saved) {
            super.onDismiss(dialog)
        }
    }
}
