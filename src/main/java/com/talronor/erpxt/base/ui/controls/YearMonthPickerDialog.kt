/*
 * Shows a dialog with a month picker and a year picker, both starting at the year and month of
 * current. The chosen pair goes to mListener only when the positive button is pressed. The
 * no-argument form that the system builds on recreation has no listener and is dismissed in
 * onCreate.
 */
package com.talronor.erpxt.base.ui.controls

import app.dialog4.ThemedAlertBuilder
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.NumberPicker
import androidx.fragment.app.DialogFragment
import app.dialog.DialogWindowHelper
import app.resources4.ColorIds
import app.resources4.ResourceIds
import app.resources4.StringIds
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale

/**
 * The defaults give the no-argument constructor that the system uses when it recreates the dialog;
 * such a copy has lost its arguments and closes at once.
 */
class YearMonthPickerDialog(
    private val mContext: Context? = null,
    private val current: Calendar = Calendar.getInstance(),
    private val mListener: OnYearMonthSetListener? = null) : DialogFragment() {

    /**
     * The month arrives 0-based, as Calendar.MONTH gives it, so March is reported as 2.
     */
    interface OnYearMonthSetListener {
        fun onDateSet(year: Int, month: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val year = current.get(Calendar.YEAR)
        val month = current.get(Calendar.MONTH)
        // The dialog is only built while an activity is attached; otherwise control falls through
        // to the exception at the end.
        activity?.let {
            val builder = ThemedAlertBuilder(it)
            val inflater = requireActivity().layoutInflater
            val dialogView = inflater.inflate(ColorIds.dialog_year_month_picker, null)

            val yearPicker = dialogView.findViewById<NumberPicker>(StringIds.year_picker)!!
            val monthPicker = dialogView.findViewById<NumberPicker>(StringIds.month_picker)!!

            monthPicker.minValue = 0
            monthPicker.maxValue = 11
            // Values stay 0 to 11 while the labels show the default locale's short month names in
            // upper case, so a value maps straight back to Calendar.MONTH.
            monthPicker.displayedValues = DateFormatSymbols().getShortMonths().map { m -> m.uppercase(Locale.getDefault()) }.toTypedArray()
            monthPicker.value = month

            // The year picker offers 1800 to 2100.
            yearPicker.minValue = 1800
            yearPicker.maxValue = 2100
            yearPicker.value = year

            builder.setTitle(getString(ResourceIds.year_month_picker_title))
                .setView(dialogView)
                .setPositiveButton(ResourceIds.ok) { dialog, id ->
                    mListener?.onDateSet(yearPicker.value, monthPicker.value)
                }
                .setNegativeButton(ResourceIds.cancel) { dialog, id -> this.dismiss() }

            val dialog = builder.create()
            DialogWindowHelper.configureDialog(requireContext(), dialog)
            return dialog
        }

        throw IllegalStateException("Activity cannot be null")
    }

}
