/*
 * Serializable filter state for the customer list: kind, status, payment type, sort order and a
 * lookup flag. buildFilter turns kind, status and lookup mode into a filter expression.
 * getFilterValues turns status and payment type into labels keyed by field name. Both methods
 * treat -1 as no restriction, and resetStatusFilters sets that value at construction and on every
 * closeFilter call.
 */
package app.customer.list

import android.content.res.Resources
import app.generated.res.StringRes
import app.list.filter.DocumentsFilter
import app.support.FilterUtils
import app.support.KeyValuePair
import app.util.text.StringChecks
import com.talronor.erpxt.base.model.DocumentsType
import com.talronor.erpxt.base.model.customer.CustomerStatus
import com.talronor.erpxt.base.model.enums.CustomerKind
import java.io.Serializable

class MbrCustomerFilterDataHolder(customerKindFilterId: Int, val lookupMode: Boolean) : Serializable, DocumentsFilter {
    var paymentType: Int? = null
    var customerStatus: Int? = null
    /**
     * Integer kind id; CustomerFilterBag.loadFilterData overwrites any stored value with the bag's
     * own kind.
     */
    var kindFilter = 0
    var sortOrder: SortOrder = SortOrder.NameAsc

    init {
        kindFilter = customerKindFilterId
        resetStatusFilters()
    }

    private fun resetStatusFilters() {
        customerStatus = -1//everything
        paymentType = -1
    }

    override fun buildFilter(documentsType: DocumentsType): String {
        var status = ""

        // Matches the chosen kind or kind '3' and excludes anonymized records, e.g. kindFilter 1
        // gives "(CustomerKind eq '1' or CustomerKind eq '3') and Anonimizated eq false".
        var customerKindFilter = String.format("(CustomerKind eq '%s' or CustomerKind eq '3') and Anonimizated eq false",
                kindFilter)

        // Kind 0 or PurchaserAndSupplier drops the kind clause, so no kind restriction is applied.
        if (kindFilter == 0 || kindFilter == CustomerKind.toInteger(CustomerKind.PurchaserAndSupplier))
        {
            customerKindFilter = ""
        }


        // -1 stands for all statuses and adds no clause; status 2 gives "CustomerStatus eq '2'".
        if (customerStatus == null || customerStatus != -1)
            status = "CustomerStatus eq '" + customerStatus + "'"

        var combined = status
        if (customerKindFilter.length > 0)
            combined = FilterUtils.combineFilters(combined, customerKindFilter)

        // Lookup mode adds the anonymized exclusion even when the kind clause was dropped.
        if (lookupMode)
            combined = FilterUtils.combineFilters(combined, "Anonimizated eq false")

        return combined
    }


    /**
     * Closing any filter clears both status filters, whatever its tag; kind and sort order are
     * kept.
     */
    override fun closeFilter(field: String) {
        resetStatusFilters()
    }

    override fun getFilterValues(documentsType: DocumentsType, resources: Resources): LinkedHashMap<String, String> {
        val labels = LinkedHashMap<String, String>()

        // A status other than -1 gets a label only if an option key matches it, and the first
        // match is taken.
        if (customerStatus == null || customerStatus != -1) {
            for (item in getCustomerStatusOptions(resources))
                if (customerStatus == item.keyAsInt()) {
                    labels.put("StatusFilter", item.value)
                    break
                }
        }

        if (paymentType == null || paymentType != -1) {
            // Payment type is looked up in getStatusOptions, not in the customer status options.
            for (item in getStatusOptions(resources))
                if (paymentType == item.keyAsInt()) {
                    labels.put("DefaultPaymentName", item.value)
                    break
                }
        }
        return labels
    }

    companion object {
        /**
         * Label options for payment type: -1 for all, then keys 2, 3 and 4.
         */
        fun getStatusOptions(resources: Resources): ArrayList<KeyValuePair> {
            val opts = ArrayList<KeyValuePair>()
            opts.add(KeyValuePair(-1, resources.getString(StringRes.statusOptionAll)))
            opts.add(KeyValuePair(2, resources.getString(StringRes.statusOption2)))
            opts.add(KeyValuePair(3, resources.getString(StringRes.statusOption3)))
            opts.add(KeyValuePair(4, resources.getString(StringRes.statusOption4)))
            return opts
        }

        /**
         * Spinner options for status: -1 for all, then the internal, EU and outside-EU statuses
         * under their integer codes.
         */
        fun getCustomerStatusOptions(resources: Resources): ArrayList<KeyValuePair> {
            val opts = ArrayList<KeyValuePair>()
            opts.add(KeyValuePair(-1, resources.getString(StringRes.customerStatusAll)))
            opts.add(KeyValuePair(CustomerStatus.toInteger(CustomerStatus.Internal), StringChecks.nonEmpty(resources.getString(StringRes.customerStatusInternal))))
            opts.add(KeyValuePair(CustomerStatus.toInteger(CustomerStatus.EU), StringChecks.nonEmpty(resources.getString(StringRes.customerStatusEu))))
            opts.add(KeyValuePair(CustomerStatus.toInteger(CustomerStatus.OutsideEU), StringChecks.nonEmpty(resources.getString(StringRes.customerStatusOutsideEu))))
            return opts
        }
    }

}
