/*
 * Holds the chosen document filters on top of the month range from MonthRange, and turns them into
 * a query filter string and into display labels. Three integer fields each hold a key from one of
 * the companion's option lists. getFilter reads those fields plus monthKey, startDate and endDate
 * and joins the date, kind, status and payment clauses through FilterUtils.combineFilters.
 * resetFilters and getFilterValues use the same field keys, so a label shown for a filter can be
 * cleared by its key.
 */
package app.documents

import app.customer.list.SaleSortOrder
import dates.DateFormatter
import app.dialog2.MonthRange
import app.generated.res.StringRes
import app.support.FilterUtils
import app.support.KeyValuePair
import app.ui.grid.DateRangeText
import com.talronor.erpxt.base.model.DocumentsType
import android.content.res.Resources
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap

class DocumentsFilter : MonthRange(), IDocumentsFilter {
    companion object FilterOptions {

        /**
         * Keys are documentsKindFilter values, with 1 for regular documents and -1 for
         * corrections, so list order does not follow the keys and lookups must go by key.
         */
        fun kindOptions(resources: Resources): ArrayList<KeyValuePair> {
            val options = ArrayList<KeyValuePair>()

            options.add(
                KeyValuePair(0, resources.getString(StringRes.FilterOptionDefault)),
            )
            options.add(
                KeyValuePair(1, resources.getString(StringRes.DocumentsKindRegular)),
            )
            options.add(
                KeyValuePair(-1, resources.getString(StringRes.DocumentsKindCorrection)),
            )
            return options
        }

        /**
         * Keys 0 to 3 equal list positions and match bankAccountFilter's cases in getFilter.
         */
        fun bankAccountOptions(resources: Resources): ArrayList<KeyValuePair> {
            val options = ArrayList<KeyValuePair>()

            options.add(
                KeyValuePair(0, resources.getString(StringRes.FilterOptionDefault)),
            )

            options.add(
                KeyValuePair(1, resources.getString(StringRes.PaymentSettled)),
            )

            options.add(
                KeyValuePair(2, resources.getString(StringRes.PaymentUnsettled)),
            )

            options.add(
                KeyValuePair(3, resources.getString(StringRes.PaymentOverdue)),
            )
            return options
        }

        fun paymentStatusOptions(resources: Resources): ArrayList<KeyValuePair> {
            val options = ArrayList<KeyValuePair>()
            options.add(
                KeyValuePair(0, resources.getString(StringRes.FilterOptionDefault)),
            )
            options.add(
                KeyValuePair(1, resources.getString(StringRes.StatusNotConfirmed)),
            )
            options.add(
                KeyValuePair(2, resources.getString(StringRes.StatusConfirmed)),
            )
            return options
        }
    }

    /**
     * Each holds a key from its options list, where 0 adds no clause and no label.
     */
    var documentsKindFilter = 0
    var paymentStatusFilter = 0
    var bankAccountFilter = 0
    var sortOrder = SaleSortOrder.DateAsc

    override fun getFilter(documentsType: DocumentsType): String {
        var dateClause = ""
        // "All" adds no date condition and "Today" uses the current moment for both ends; any
        // other key uses the startDate and endDate kept by MonthRange.
        if (monthKey == "All") {
            dateClause = ""
        } else if (monthKey == "Today") {
            val now: Date = Calendar.getInstance().getTime()
            dateClause = FilterUtils.buildDateRangeFilter(now, now, "IssueDate")
        } else {
            dateClause =
                FilterUtils.buildDateRangeFilter(startDate, endDate, "IssueDate")
        }
        var statusClause = ""
        statusClause = when (paymentStatusFilter) {
            0 -> ""
            1 -> "not Confirmed"
            2 -> "Confirmed"
            else -> ""
        }
        var kindClause = ""
        // A value above 1 never yields a kind clause, and for types other than Invoice the field
        // itself is reset to 0, which later calls and getFilterValues then see.
        if (documentsKindFilter > 1) {
            if (documentsType != DocumentsType.Invoice) {
                documentsKindFilter = 0
            }
        }
        when (documentsKindFilter) {
            0 -> kindClause = ""
            -1 -> kindClause = "CorrectedDocIdNum ne null"
            1 -> {
                // faktury zwykłe
                kindClause = "CorrectedDocIdNum eq null"
                // Purchase invoices and fiscal receipts keep only the test that the document is
                // not a correction; other types also need Type eq 0, no advance document and a
                // DocumentTransformationState outside the six listed values.
                if (
                    documentsType == DocumentsType.PurchaseInvoice ||
                    documentsType == DocumentsType.FiscalReceipt
                ) {
                    // Dla faktur zakupowych nie sprawdzamy daneych faktur
                } else {
                    // The length test is on a constant, so kindClause always gains a leading
                    // " and " before it is embedded in the longer condition.
                    if ("CorrectedDocIdNum eq null".count() > 0) kindClause =
                        " and $kindClause"
                    // For an Invoice this yields "Type eq 0 and AdvanceDocIdNum eq null  and
                    // CorrectedDocIdNum eq null and ...", with two spaces because the literal ends
                    // in a space and kindClause starts with one.
                    kindClause =
                        ("Type eq 0 and AdvanceDocIdNum eq null " +
                                "$kindClause and DocumentTransformationState ne '1024' and DocumentTransformationState ne '1026' and DocumentTransformationState ne '1028' and DocumentTransformationState ne '128' and DocumentTransformationState ne '130' and DocumentTransformationState ne '132'")
                }
            }
            else -> kindClause = ""
        }
        var paymentClause = ""
        when (bankAccountFilter) {
            0 -> paymentClause = ""
            1 -> paymentClause = "not Cancelled and RemainingToPay eq 0"
            2 -> paymentClause = "not Cancelled and RemainingToPay ne 0"
            // Overdue means unpaid with a PaymentDeadline before today's date as formatted by
            // DateFormatter, so the same filter gives different results on different days.
            3 -> {
                paymentClause =
                    "not Cancelled and RemainingToPay ne 0 and PaymentDeadline lt datetime'${
                        DateFormatter().format(DateFormatter().currentDate())
                    }'"
            }

        }
        // every payment condition is wrapped once more in "not Cancelled and (...)"
        var paymentTermsFilter = ""
        // For bankAccountFilter 2 this gives "not Cancelled and (not Cancelled and RemainingToPay
        // ne 0)"; case 0 and unlisted values leave paymentClause empty, so no payment condition is
        // added.
        if (paymentClause.count() > 0) {
            paymentTermsFilter = "not Cancelled and ($paymentClause)"
        }

        var filter = FilterUtils.combineFilters(dateClause, kindClause)
        filter = FilterUtils.combineFilters(filter, statusClause)
        filter = FilterUtils.combineFilters(filter, paymentTermsFilter)
        return filter
    }

    override fun resetFilters(field: String) {
        // An empty field name resets every filter; otherwise only the one whose key matches.
        if (field == "DocumentsKindFilter" || field.count() == 0) {
            documentsKindFilter = 0
        }
        if (field == "PaymentStatusFilter" || field.count() == 0) {
            paymentStatusFilter = 0
        }
        if (field == "DocumentsTabsFilter" || field.count() == 0) {
            startDate = null
            endDate = null
            // "All" makes getFilter add no date condition and getFilterValues add no date label.
            monthKey = "All"
        }
        if (field == "BankAccountFilter" || field.count() == 0) {
            bankAccountFilter = 0
        }
    }

    override fun getFilterValues(
        documentsType: DocumentsType,
        resources: Resources
    ): LinkedHashMap<String, String> {

        val filterValues = LinkedHashMap<String, String>()

        // The list is searched by key because -1 is not a usable index.
        if (0 != documentsKindFilter) {
            val kindOptions = kindOptions(resources)
            for (option in kindOptions) {
                if (documentsKindFilter == option.keyAsInt()) {
                    filterValues["DocumentsKindFilter"] = option.value
                }
            }
        }

        // Either bound being set takes priority over monthKey.
        if (null != startDate || null != endDate) {
            filterValues["DocumentsTabsFilter"] =
                DateRangeText.getDescription(resources, startDate, endDate)
        } else if (monthKey == "Today") {
            filterValues["DocumentsTabsFilter"] =
                resources.getString(StringRes.CommandBookmarkToday)
        }

        if (0 != paymentStatusFilter) {
            val paymentStatusOptions =
                paymentStatusOptions(resources)
            // An out-of-range status is clamped to 2 and written back, so a stored 5 becomes 2 and
            // getFilter then filters on "Confirmed".
            if (paymentStatusFilter >= paymentStatusOptions.size) {
                paymentStatusFilter = paymentStatusOptions.size - 1
            }
            val option = paymentStatusOptions[paymentStatusFilter]
            filterValues["PaymentStatusFilter"] = option.value
        }

        if (0 != bankAccountFilter) {
            val bankAccountOptions =
                bankAccountOptions(resources)
            val option = bankAccountOptions[bankAccountFilter]
            filterValues["BankAccountFilter"] = option.value
        }

        return filterValues
    }
}
