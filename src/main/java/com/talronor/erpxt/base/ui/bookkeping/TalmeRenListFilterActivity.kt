/*
 * Filter screen that reads a DocumentsFilter from the launching intent, shows its values in
 * spinners and date pickers, and writes them back on demand. onCreate inflates the picker form
 * into the base layout's scroll view, binds its views to fields, then seeds each control from
 * filterData. The group spinner controls a pair of date pickers and labels, which are visible only
 * while key 4 is selected, both at start and on later selection. collectFilterData copies every
 * control's current value into the same filterData instance and returns it.
 */
package com.talronor.erpxt.base.ui.bookkeping

import app.support.KeyValuePair

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import com.talronor.erpxt.base.ui.controls.OpDatePicker
import com.talronor.erpxt.base.ui.controls.OpSpinner
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout

import app.resources4.ResourceIds

import app.resources4.StringIds

import app.binding.LicenseChecks

import app.belriria.DocumentsFilter

import app.ui.grid.DateRangeText

import app.adapters.KeyAndValueSpinnerAdapter

import app.ui.binding2.CoordinatorScrollBinding
import app.ui.binding2.PickerFormBinding

import app.ui2.BaseFilterActivity

import java.io.Serializable

class TalmeRenListFilterActivity : BaseFilterActivity() {
    private lateinit var baseViewBinding: CoordinatorScrollBinding
    private lateinit var viewBinding: PickerFormBinding

    private lateinit var uxDocumentType: OpSpinner
    private lateinit var uxDocumentKind: OpSpinner
    private lateinit var uxDocumentStatus: OpSpinner

    private lateinit var documentsGroupFilter: OpSpinner
    lateinit var dateFromGroupFilter: OpDatePicker
    lateinit var dateToGroupFilter: OpDatePicker
    lateinit var dateFromGroupFilterLabel: OpTextInputLayout
    lateinit var dateToGroupFilterLabel: OpTextInputLayout

    private lateinit var documentsTabsFilter: OpSpinner
    private lateinit var dateFromFilter: OpDatePicker
    private lateinit var dateToFilter: OpDatePicker
    private lateinit var tab: DateRangeText

    private lateinit var uxDocumentTypeLabel: TextView
    private lateinit var uxDocumentStatusLabel: TextView

    /**
     * Set once in onCreate; collectFilterData mutates and returns this same object, and calling it
     * before onCreate throws because the field is lateinit.
     */
    private lateinit var filterData: DocumentsFilter
    /**
     * Read from the "FilterOCREnabled" extra, defaulting to false; its only use is choosing the
     * document-kind options.
     */
    private var filterOcrEnabled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseViewBinding = CoordinatorScrollBinding.inflate(layoutInflater)
        setContentView(baseViewBinding.root)

        // attachToParent is true, so the form becomes a child of the base layout's scroll view and
        // needs no separate addView.
        viewBinding = PickerFormBinding.inflate(layoutInflater, baseViewBinding.scrollView, true)

        activate2ndScroll()
        // Must run before any view field is touched below, since every view field is lateinit.
        bindViews()

        // The as-cast throws ClassCastException if the stored value is not a DocumentsFilter.
        filterData = requireSerializable() as DocumentsFilter
        filterOcrEnabled = intent.getBooleanExtra("FilterOCREnabled", false)

        // The type and status rows are hidden only when all three checks fail; their adapters and
        // saved keys are still set below, so collectFilterData reads them even when hidden.
        if (!LicenseChecks.hasFullLicense() && !LicenseChecks.hasMagazineLicense() && !LicenseChecks.isDemoMode()) {
            uxDocumentTypeLabel.visibility = View.GONE
            uxDocumentType.visibility = View.GONE
            uxDocumentStatusLabel.visibility = View.GONE
            uxDocumentStatus.visibility = View.GONE
        }

        uxDocumentType.setAdapter(KeyAndValueSpinnerAdapter(this, DocumentsFilter.deadlineOptions(resources)))

        // A null key leaves the spinner on its adapter's default item.
        if (filterData.documentTypeFilter != null)
            uxDocumentType.setBindingKeyValue(filterData.documentTypeFilter)

        //grupa zakładek do wyboru zakresu dat
        tab = DateRangeText(this, documentsTabsFilter, dateFromFilter, dateToFilter, ResourceIds.month)
        tab.setTitles(resources.getString(StringIds.this_month), "")
        tab.setup()
        tab.refresh()

        // The saved range is applied after setup and refresh, so it is the last value set on the
        // tab.
        tab.setRange(filterData.startDate, filterData.endDate)

        documentsGroupFilter.setAdapter(
            KeyAndValueSpinnerAdapter(
                this,
                DocumentsFilter.documentTypeOptions(resources)
            )
        )

        // Example: filter 4 with both dates null becomes 0 and the date rows are hidden; filter 4
        // with either date set stays 4 and keeps them visible.
        if (filterData.bankAccountFilter != null) {
            // option 4 without any dates falls back to option 0
            if (filterData.bankAccountFilter == 4 &&
                filterData.bankAccountFrom == null &&
                filterData.bankAccountTo == null)
                    filterData.bankAccountFilter = 0
            documentsGroupFilter.setBindingKeyValue(filterData.bankAccountFilter)
            // When bankAccountFilter is null this block is skipped, so the date rows keep their
            // layout visibility.
            if (filterData.bankAccountFilter != 4) {
                dateFromGroupFilter.visibility = View.GONE
                dateToGroupFilter.visibility = View.GONE
                dateFromGroupFilterLabel.visibility = View.GONE
                dateToGroupFilterLabel.visibility = View.GONE
            }
        }

        // Key 4 shows both group date pickers and their labels; any other key hides all four,
        // matching the initial check above.
        documentsGroupFilter.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Assumes every adapter item is a KeyValuePair; any other item type throws here.
                val type = parent.getItemAtPosition(position) as KeyValuePair
                if (type.keyAsInt() == 4) {
                    dateFromGroupFilter.visibility = View.VISIBLE
                    dateToGroupFilter.visibility = View.VISIBLE
                    dateFromGroupFilterLabel.visibility = View.VISIBLE
                    dateToGroupFilterLabel.visibility = View.VISIBLE
                } else {
                    dateFromGroupFilter.visibility = View.GONE
                    dateToGroupFilter.visibility = View.GONE
                    dateFromGroupFilterLabel.visibility = View.GONE
                    dateToGroupFilterLabel.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        // Dates are restored even when the rows are hidden, so stored values survive a non-4
        // selection.
        if (filterData.bankAccountFrom != null)
            dateFromGroupFilter.setBindingValue(filterData.bankAccountFrom)
        if (filterData.bankAccountTo != null)
            dateToGroupFilter.setBindingValue(filterData.bankAccountTo)

        // The OCR flag changes which kind options are offered, so a saved kind key may be missing
        // from the list.
        uxDocumentKind.setAdapter(KeyAndValueSpinnerAdapter(this, DocumentsFilter.documentKindOptions(resources, filterOcrEnabled)))

        if (filterData.documentKindFilter != null)
            uxDocumentKind.setBindingKeyValue(filterData.documentKindFilter)

        uxDocumentStatus.setAdapter(
            KeyAndValueSpinnerAdapter(
                this,
                DocumentsFilter.documentStatusOptions(resources)
            )
        )

        if (filterData.documentStatusFilter != null)
            uxDocumentStatus.setBindingKeyValue(filterData.documentStatusFilter)
    }

    private fun bindViews() {
        uxDocumentTypeLabel = viewBinding.firstLabel
        uxDocumentStatusLabel = viewBinding.secondLabel
        uxDocumentType = viewBinding.typeSpinner

        documentsTabsFilter = viewBinding.categorySpinner
        dateFromFilter = viewBinding.startDatePicker
        dateToFilter = viewBinding.endDatePicker

        documentsGroupFilter = viewBinding.prioritySpinner
        dateFromGroupFilterLabel = viewBinding.dueDateLayout
        dateFromGroupFilter = viewBinding.dueDatePicker
        dateToGroupFilterLabel = viewBinding.closeDateLayout
        dateToGroupFilter = viewBinding.closeDatePicker

        uxDocumentKind = viewBinding.sourceSpinner

        uxDocumentStatus = viewBinding.statusSpinner
    }

    /**
     * Writes into the instance received in onCreate rather than a new one, and the caller gets
     * that same reference.
     */
    override fun collectFilterData(): Serializable {
        filterData.documentTypeFilter = uxDocumentType.getBindingIntKey()
        filterData.startDate = tab.getDateFrom()
        filterData.endDate = tab.getDateTo()
        filterData.bankAccountFilter = documentsGroupFilter.getBindingIntKey()
        // Both group dates are collected whatever key is selected, so a non-4 filter still carries
        // whatever the hidden pickers hold.
        filterData.bankAccountFrom = dateFromGroupFilter.getValue()
        filterData.bankAccountTo = dateToGroupFilter.getValue()
        filterData.documentKindFilter = uxDocumentKind.getBindingIntKey()
        filterData.documentStatusFilter = uxDocumentStatus.getBindingIntKey()
        return filterData
    }
}
