/*
 * Holds the purchase invoice list's filter state on top of MonthRange's date range. It turns that
 * state into a filter expression and into a set of display labels. buildFilter reads the date,
 * status, kind and payment group selections and joins their clauses with
 * FilterUtils.combineFilters. getFilterValues maps the same selections to labels keyed by the
 * field names closeFilter accepts, so each listed filter can be cleared on its own. Both
 * buildFilter and getFilterValues may rewrite out-of-range selections, so they change state as
 * well as read it.
 */
package app.talmeren.list

import android.content.res.Resources
import app.customer.list.SaleSortOrder
import app.dialog2.MonthRange
import dates.DateFormatter
import app.generated.res.StringRes
import app.list.filter.DocumentsFilter
import app.support.FilterUtils
import app.support.KeyValuePair
import app.ui.grid.DateRangeText
import com.talronor.erpxt.base.model.DocumentsType
import java.util.Calendar
import java.util.Date

class MbrPurchaseInvoiceFilterDataHolder : MonthRange(), DocumentsFilter {
    /**
     * Document kind: 0 all, 1 original documents, -1 corrections, matching the keys of
     * getDocumentsKindOptions.
     */
    var documentsKindFilter: Int = 0
    /**
     * Sent status: 0 all, 1 not sent, 2 sent; getFilterValues also uses it as an index into
     * getPaymentStatusOptions.
     */
    var documentsStatusFilter: Int = 0
    /**
     * Payment group: 0 all, 1 paid, 2 unpaid, 3 overdue; getFilterValues uses it as an index into
     * getPaymentsFilterItems.
     */
    var documentsGroupsFilter: Int = 0
    /**
     * Read by MbrPurchaseInvoiceBag.filterQuery; the init block sets it to DateAsc.
     */
    var sortOrder: SaleSortOrder

    override fun buildFilter(documentsType: DocumentsType): String {
        val dateFilter: String
        var statusFilter: String
        var kindFilter: String
        var filter3: String
        var filter4: String
        // "All" adds no date clause, and "Today" uses the current moment as both ends of the
        // IssueDate range. Any other key uses the stored startDate and endDate.
        dateFilter = if (monthKey == "All") {
            ""
        } else if (monthKey == "Today") {
            val now: Date = Calendar.getInstance().getTime()
            FilterUtils.buildDateRangeFilter(now, now, "IssueDate")
        } else {
            FilterUtils.buildDateRangeFilter(startDate, endDate, "IssueDate")
        }
        // A value of 1 keeps documents with no TrustedExchangeSentDate and 2 keeps those with one;
        // 0 or any other value adds nothing.
        statusFilter = if (documentsStatusFilter != 0) {
            if (documentsStatusFilter == 1) {
                "TrustedExchangeSentDate eq null"
            } else if (documentsStatusFilter == 2) {
                "TrustedExchangeSentDate ne null"
            } else {
                ""
            }
        } else {
            ""
        }
        // Kinds above 1 are kept only for Invoice. For any other type the selection is reset to 0
        // in place, so it also drops out of getFilterValues.
        if (this.documentsKindFilter > 1 && documentsType != DocumentsType.Invoice) {
            this.documentsKindFilter = 0
        }
        kindFilter = when (this.documentsKindFilter) {
            -1 -> "CorrectedDocIdNum ne null"
            0 -> ""
            1 -> {
                filter3 = "CorrectedDocIdNum eq null"
                // Outside PurchaseInvoice and FiscalReceipt, originals also require Type 0, no
                // advance document and a DocumentTransformationState outside the listed codes.
                // filter3 is never empty here, so filter4 always becomes " and CorrectedDocIdNum
                // eq null".
                if (documentsType != DocumentsType.PurchaseInvoice && documentsType != DocumentsType.FiscalReceipt) {
                    filter4 = ""
                    if (filter3.length > 0) {
                        filter4 = " and " + filter3
                    }
                    "Type eq 0 and AdvanceDocIdNum eq null " + filter4 + " and DocumentTransformationState ne '1024' and DocumentTransformationState ne '1026' and DocumentTransformationState ne '1028' and DocumentTransformationState ne '128' and DocumentTransformationState ne '130' and DocumentTransformationState ne '132'"
                } else {
                    filter3
                }
            }

            else -> ""
        }
        // filter3 is reused for the payment group clause. Overdue means a non-zero Difference with
        // a Deadline earlier than the current time, as formatted by DateFormatter.
        filter3 = when (documentsGroupsFilter) {
            1 -> "Difference eq 0"
            2 -> "Difference ne 0"
            3 -> {
                val formatter: DateFormatter = DateFormatter()
                "Difference ne 0 and Deadline lt datetime'" + DateFormatter().formatDateTime(formatter.now()) + "'"
            }

            else -> ""
        }
        // Clauses are combined in a fixed order: date, kind, status, then payment group.
        return FilterUtils.combineFilters(
            FilterUtils.combineFilters(
                FilterUtils.combineFilters(dateFilter, kindFilter),
                statusFilter
            ), filter3
        )
    }

    /**
     * Each branch resets one selection to its default; the date branch also sets monthKey back to
     * "All".
     */
    override fun closeFilter(field: String) {
        // An empty field name clears every filter. Field names match the keys used by
        // getFilterValues.
        if (field == "DocumentsKindFilter" || field.length == 0) {
            documentsKindFilter = 0
        }
        if (field == "PaymentStatusFilter" || field.length == 0) {
            documentsStatusFilter = 0
        }
        if (field == "DocumentsTabsFilter" || field.length == 0) {
            startDate = null
            endDate = null
            monthKey = "All"
        }
        if (field == "BankAccountFilter" || field.length == 0) {
            documentsGroupsFilter = 0
        }
    }

    override fun getFilterValues(
        documentsType: DocumentsType,
        resources: Resources
    ): LinkedHashMap<String, String> {
        // LinkedHashMap keeps insertion order: kind, date, status, then payment group.
        val descriptions: LinkedHashMap<String, String> = LinkedHashMap<String, String>()
        var value: String
        var filters: ArrayList<KeyValuePair>
        var description: String
        if (documentsKindFilter != 0) {
            // Kind is matched by key rather than by index, since -1 is the last option in the
            // list. A value with no matching key, such as 2, adds no entry.
            for (kv in getDocumentsKindOptions(resources)) {
                if (documentsKindFilter == kv.keyAsInt()) {
                    value = kv.value
                    descriptions.put("DocumentsKindFilter", value)
                }
            }
        }
        // With no explicit range only "Today" gets a label, and "All" gets none. Otherwise
        // DateRangeText describes the stored range.
        if (startDate == null && endDate == null) {
            if (monthKey == "Today") {
                value = resources.getString(StringRes.CommandBookmarkToday)
                descriptions.put("DocumentsTabsFilter", value)
            }
        } else {
            description =
                DateRangeText.getDescription(resources, startDate, endDate)
            descriptions.put("DocumentsTabsFilter", description)
        }
        if (documentsStatusFilter != 0) {
            filters = getPaymentStatusOptions(resources)
            // An out-of-range status is clamped to the last option and saved back. For example, 5
            // becomes 2 and shows the Sent label.
            if (documentsStatusFilter >= filters.size) {
                documentsStatusFilter = filters.size - 1
            }
            description = filters.get(documentsStatusFilter).value
            descriptions.put("PaymentStatusFilter", description)
        }
        if (documentsGroupsFilter != 0) {
            // The value indexes the list directly, which works because each key equals its
            // position.
            description = getPaymentsFilterItems(resources).get(documentsGroupsFilter).value
            descriptions.put("BankAccountFilter", description)
        }
        return descriptions
    }

    companion object {
        /**
         * Each list pairs a stored selection value with its localized label, and its first entry
         * is the "All" option with key 0.
         */
        fun getDocumentsKindOptions(resources: Resources): ArrayList<KeyValuePair> {
            val options: ArrayList<KeyValuePair> = ArrayList()
            options.add(KeyValuePair(0, resources.getString(StringRes.FilterAll)))
            options.add(KeyValuePair(1, resources.getString(StringRes.FilterOriginalDocuments)))
            options.add(KeyValuePair(-1, resources.getString(StringRes.FilterCorrections)))
            return options
        }

        fun getPaymentsFilterItems(resources: Resources): ArrayList<KeyValuePair> {
            val options: ArrayList<KeyValuePair> = ArrayList()
            options.add(KeyValuePair(0, resources.getString(StringRes.FilterAll)))
            options.add(KeyValuePair(1, resources.getString(StringRes.FilterPaid)))
            options.add(KeyValuePair(2, resources.getString(StringRes.FilterUnpaid)))
            options.add(KeyValuePair(3, resources.getString(StringRes.FilterOverdue)))
            return options
        }

        fun getPaymentStatusOptions(resources: Resources): ArrayList<KeyValuePair> {
            val options: ArrayList<KeyValuePair> = ArrayList()
            options.add(KeyValuePair(0, resources.getString(StringRes.FilterAll)))
            options.add(KeyValuePair(1, resources.getString(StringRes.FilterNotSent)))
            options.add(KeyValuePair(2, resources.getString(StringRes.FilterSent)))
            return options
        }
    }

    init {
        sortOrder = SaleSortOrder.DateAsc
    }
}
