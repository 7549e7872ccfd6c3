/*
 * Turns the revenue-book filter's kind, payment-status and settlement codes into query clauses
 * such as "Difference eq 0", and joins them with the clauses from the base documents filter.
 * closeFilter resets these codes, and getFilterValues turns them into labels. Both use the same
 * filter names as keys: "DocumentsKindFilter", "PaymentStatusFilter", "DocumentsTabsFilter" and
 * "BankAccountFilter". The companion lists give each code its label. getFilterValues finds kind
 * labels by key but finds status and settlement labels by list position, so those two lists must
 * keep each key equal to its index.
 */
package talmeren

import android.content.res.Resources
import com.talronor.erpxt.base.model.DocumentsType
import app.ui.grid.DateRangeText
import dates.DateFormatter
import app.list.filter.DocumentsFilter
import app.dialog2.MonthRange
import app.generated.res.StringRes
import app.customer.list.SaleSortOrder
import app.support.FilterUtils
import app.support.KeyValuePair
import java.util.Calendar

/**
 * The revenue-book list's filter: its own kind, status and settlement choices on top of the book
 * filter that TalmeRenListFilterActivity edits, whose clauses, labels and resets it adds to its own.
 */
class TalmeRenFilterState : app.belriria.DocumentsFilter(), DocumentsFilter {

    /**
     * The codes are 0 for all, 1 for non-corrective and -1 for corrective, as listed in
     * kindOptions.
     */
    var kindFilter = 0
    /**
     * The codes are 0 for all, 1 for not sent (no TrustedExchangeSentDate) and 2 for sent.
     */
    var statusFilter = 0
    /**
     * The codes are 0 for all, 1 for settled (Difference 0), 2 for unsettled and 3 for overdue; in
     * this class only closeFilter writes it.
     */
    private var bankAccountFilter = 0
    /**
     * TalmeRenFilterHolder.filterQuery reads this field to build the sort expression.
     */
    var sortOrder: SaleSortOrder = SaleSortOrder.DateAsc

    companion object FilterOptions {

        /**
         * getFilterValues matches these keys against kindFilter, so the order of the entries has
         * no effect on the labels.
         */
        fun kindOptions(resources: Resources): ArrayList<KeyValuePair> {
            val result = ArrayList<KeyValuePair>()
            result.add(KeyValuePair(0, resources.getString(StringRes.filterAll)))
            result.add(KeyValuePair(1, resources.getString(StringRes.filterNonCorrective)))
            result.add(KeyValuePair(-1, resources.getString(StringRes.filterCorrective)))
            return result
        }

        /**
         * getFilterValues indexes this list directly by bankAccountFilter, so key 3 must stay at
         * position 3.
         */
        fun bankAccountOptions(resources: Resources): ArrayList<KeyValuePair> {
            val result = ArrayList<KeyValuePair>()
            result.add(KeyValuePair(0, resources.getString(StringRes.filterAll)))
            result.add(KeyValuePair(1, resources.getString(StringRes.filterSettled)))
            result.add(KeyValuePair(2, resources.getString(StringRes.filterUnsettled)))
            result.add(KeyValuePair(3, resources.getString(StringRes.filterOverdue)))
            return result
        }

        /**
         * getFilterValues indexes this list by statusFilter after clamping, so each key must equal
         * its position.
         */
        fun statusOptions(resources: Resources): ArrayList<KeyValuePair> {
            val result = ArrayList<KeyValuePair>()
            result.add(KeyValuePair(0, resources.getString(StringRes.filterAll)))
            result.add(KeyValuePair(1, resources.getString(StringRes.filterNotSent)))
            result.add(KeyValuePair(2, resources.getString(StringRes.filterSent)))
            return result
        }
    }

    override fun buildFilter(type: DocumentsType): String {
        val dateFilter: String
        // "All" adds no date clause, while "Today" uses the current date as both ends of the
        // IssueDate range.
        if (monthKey == "All") {
            dateFilter = ""
        } else if (monthKey == "Today") {
            val today = Calendar.getInstance().time
            dateFilter = FilterUtils.buildDateRangeFilter(today, today, "IssueDate")
        } else {
            // The stored From/To range comes from the book filter's clauses below.
            dateFilter = ""
        }
        val statusFilterText: String = when (statusFilter) {
            1 -> "TrustedExchangeSentDate eq null"
            2 -> "TrustedExchangeSentDate ne null"
            else -> ""
        }
        // Kinds above 1 are only valid for invoices
        if (kindFilter > 1 && type != DocumentsType.Invoice) {
            // This writes to the field itself, so the reset lasts after the call and also changes
            // what getFilterValues shows later.
            kindFilter = 0
        }
        var kindFilterText: String
        when (kindFilter) {
            -1 -> kindFilterText = "CorrectedDocIdNum ne null"
            1 -> {
                kindFilterText = "CorrectedDocIdNum eq null"
                // For types other than PurchaseInvoice and FiscalReceipt, a non-corrective
                // document must also have Type 0 and no advance document. Six
                // DocumentTransformationState values are excluded as well, so the text begins
                // "Type eq 0 and AdvanceDocIdNum eq null  and CorrectedDocIdNum eq null".
                if (type != DocumentsType.PurchaseInvoice && type != DocumentsType.FiscalReceipt) {
                    if (kindFilterText.isNotEmpty()) {
                        kindFilterText = " and " + "CorrectedDocIdNum eq null"
                    }
                    kindFilterText = "Type eq 0 and AdvanceDocIdNum eq null $kindFilterText" +
                        " and DocumentTransformationState ne '1024'" +
                        " and DocumentTransformationState ne '1026'" +
                        " and DocumentTransformationState ne '1028'" +
                        " and DocumentTransformationState ne '128'" +
                        " and DocumentTransformationState ne '130'" +
                        " and DocumentTransformationState ne '132'"
                }
            }
            else -> kindFilterText = ""
        }
        val bankAccountFilterText: String = when (bankAccountFilter) {
            1 -> "Difference eq 0"
            2 -> "Difference ne 0"
            3 -> {
                // Overdue means unsettled with a Deadline before the current time, which
                // DateFormatter formats into the datetime literal.
                val deadline = DateFormatter().format(DateFormatter().now())
                "Difference ne 0 and Deadline lt datetime'$deadline'"
            }
            else -> ""
        }
        // Pieces are combined in the order date, kind, status, bank account, then the book filter's.
        return FilterUtils.combineFilters(FilterUtils.combineFilters(
            FilterUtils.combineFilters(
                FilterUtils.combineFilters(dateFilter, kindFilterText),
                statusFilterText
            ),
            bankAccountFilterText
        ), super.buildFilter(type))
    }

    /**
     * An empty name clears every filter; any other name clears only the matching one, after the
     * base class has handled it.
     */
    override fun closeFilter(filterName: String) {
        super.closeFilter(filterName)
        if (filterName == "DocumentsKindFilter" || filterName.isEmpty()) {
            kindFilter = 0
        }
        if (filterName == "PaymentStatusFilter" || filterName.isEmpty()) {
            statusFilter = 0
        }
        if (filterName == "DocumentsTabsFilter" || filterName.isEmpty()) {
            startDate = null
            endDate = null
            // Setting the value back to "All" makes buildFilter add no date clause.
            monthKey = "All"
        }
        if (filterName == "BankAccountFilter" || filterName.isEmpty()) {
            bankAccountFilter = 0
        }
    }

    override fun getFilterValues(type: DocumentsType, resources: Resources): LinkedHashMap<String, String> {
        val result = super.getFilterValues(type, resources)
        if (kindFilter != 0) {
            val options = kindOptions(resources)
            for (item in options) {
                // Keys are unique, so at most one entry matches; an unknown code adds no label.
                if (kindFilter == item.keyAsInt()) {
                    result["DocumentsKindFilter"] = item.value!!
                }
            }
        }
        // With no stored range, only "Today" gets a label and "All" gets none; a range with one or
        // both ends set is described by DateRangeText.
        if (startDate == null && endDate == null) {
            if (monthKey == "Today") {
                result["DocumentsTabsFilter"] = resources.getString(StringRes.CommandBookmarkToday)
            }
        } else {
            result["DocumentsTabsFilter"] =
                DateRangeText.getDescription(resources, startDate, endDate)
        }
        if (statusFilter != 0) {
            val options = statusOptions(resources)
            if (statusFilter >= options.size) {
                // Out-of-range codes are clamped and stored, so for example 5 becomes 2 and shows
                // the "sent" label.
                statusFilter = options.size - 1
            }
            result["PaymentStatusFilter"] = options[statusFilter].value!!
        }
        if (bankAccountFilter != 0) {
            val options = bankAccountOptions(resources)
            // The code is used as the index without a range check.
            result["BankAccountFilter"] = options[bankAccountFilter].value!!
        }
        return result
    }
}
