/*
 * Holds the payment status choice, date range and sort order, and turns them into a server filter
 * expression and a map of display values. Status keys 0 to 3 map to fixed labels from resources
 * and to fixed filter clauses. The instance is serializable and passes between the filter dialog
 * and its bag.
 */
package app.reports.payments

import android.content.res.Resources
import app.customer.list.SortOrder
import app.generated.res.StringRes
import app.list.filter.DocumentsFilter
import app.support.KeyValuePair
import dates.DateFormatter
import com.talronor.erpxt.base.model.DocumentsType
import java.io.Serializable
import java.util.ArrayList
import java.util.Date
import java.util.LinkedHashMap

class TaxesAndFeesFilterData : Serializable, DocumentsFilter {

    var statusFilter: Int? = null
    var fromDate: Date? = null
    var toDate: Date? = null
    var sortOrder: SortOrder = SortOrder.NameAsc


    companion object FilterDataCompanion {
        /**
         * Items are added in key order, so each key also equals its list index, and
         * getFilterValues relies on this.
         */
        fun getFilterItems(resources: Resources): ArrayList<KeyValuePair> {
            val items = ArrayList<KeyValuePair>()

            items.add(KeyValuePair(0, resources.getString(StringRes.paymentsFilterAll)))
            items.add(KeyValuePair(1, resources.getString(StringRes.paymentsFilterPaid)))
            items.add(KeyValuePair(2, resources.getString(StringRes.paymentsFilterUnpaid)))
            items.add(KeyValuePair(3, resources.getString(StringRes.paymentsFilterOverdue)))
            return items
        }

        // Key of the custom period option
        fun getFilterCount(): Int = 4

    }

    init {
        // Starts every new instance with status 0 and no dates rather than with a null status.
        resetFilter()
    }

    /**
     * Leaves sortOrder unchanged, so a reset keeps the user's sort choice.
     */
    private fun resetFilter() {
        statusFilter = 0
        fromDate = null
        toDate = null
    }

    /**
     * Each non-zero status excludes PaymentStatus '6'. For example, status 2 gives "PaymentStatus
     * ne '6' and Difference ne 0". Any key outside 0 to 3 gives an empty filter.
     */
    override fun buildFilter(documentsType: DocumentsType): String {
        when {
            this.statusFilter == null || this.statusFilter!! == 0 -> {//Wszystkie
                return ""
            }
            this.statusFilter!! == 1 -> {//Zapłacone
                return "PaymentStatus ne '6' and Difference eq 0"
            }
            this.statusFilter!! == 2 -> {//Niezapłacone
                return "PaymentStatus ne '6' and Difference ne 0"
            }
            this.statusFilter!! == 3 -> {//Zaległości
                // Compares against the current time, formatted at each call, so the same filter
                // object yields a different expression later.
                return "PaymentStatus ne '6' and Difference ne 0 and Deadline lt datetime'${DateFormatter().formatDateTime(DateFormatter().now())}'"
            }
        }
        return ""
    }

    override fun closeFilter(field: String) {
        // Ignores the field name and clears the whole status and date state.
        this.resetFilter()
    }

    override fun getFilterValues(documentsType: DocumentsType, resources: Resources): LinkedHashMap<String, String> {
        val extraParams = LinkedHashMap<String, String>()

        if (this.statusFilter == null || this.statusFilter!! == 0) //Wszystkie
            return extraParams


        // Looks up the label by index. Status 3, for example, yields the overdue label string.
        val statusValue = getFilterItems(resources)[statusFilter!!].value
        extraParams.put("BankAccountFilter", statusValue)

        return extraParams
    }
}
