/*
 * Fragment dialog that offers printout types as a single-choice list, with confirm and cancel
 * buttons. Tapping a row sends that KeyValuePair to the listener right away. Confirm then calls
 * onConfirm with no argument, so the listener has to remember the last selection itself. The list
 * shows each pair's value.
 */
package app.forms

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.dialog.DialogWindowHelper
import app.dialog4.ThemedAlertBuilder
import app.generated.res.StringRes
import app.support.KeyValuePair

/**
 * The defaults give the no-argument constructor that the system uses when it recreates the dialog;
 * such a copy has lost its arguments and closes at once.
 */
class PrintoutTypeDialog(
    private val title: CharSequence = "",
    private val printoutTypes: List<KeyValuePair> = emptyList(),
    private val listener: PrintoutDialogListener? = null
) : DialogFragment() {
    private fun onPositiveClick(di: DialogInterface, i: Int) {
        listener?.onConfirm()
    }

    private fun onCancelClick(di: DialogInterface, i: Int) {
        di.cancel()
    }

    private fun onPrintoutTypeClick(dialog: DialogInterface, position: Int) {
        // The position indexes printoutTypes directly, because the list rows are built from that
        // list in the same order.
        listener?.onPrintoutTypeSelected(this, printoutTypes[position])
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a listener, no choice could be reported.
        if (listener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        var dialog: Dialog
        activity?.let { activity ->
            val builder = ThemedAlertBuilder(activity)
            builder
                .setTitle(title)
                .setPositiveButton(StringRes.getConfirmButton()) { dialog, it -> this.onPositiveClick(dialog, it) }
                .setNegativeButton(StringRes.getCancelButton()) { dialog, it -> onCancelClick(dialog, it) }
                .setSingleChoiceItems(
                    printoutTypes.map { e -> e.value }.toTypedArray(), 0
                ) { dialog, position -> this.onPrintoutTypeClick(dialog, position) }
            dialog = builder.create()
            DialogWindowHelper.configureDialog(requireContext(), dialog)
        } ?: throw IllegalStateException("Activity cannot be null")
        return dialog
    }

    interface PrintoutDialogListener {
        fun onPrintoutTypeSelected(dialog: PrintoutTypeDialog?, customPrintId: KeyValuePair?)
        fun onConfirm()
    }
}
