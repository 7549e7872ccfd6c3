/*
 * Holds the product list's sort order and product kind, turns the kind into a query filter string,
 * and gives the label of the chosen kind. The kind is an int taken from the KIND_* constants;
 * buildProductKindOptions pairs each constant with its text, and getFilterValues looks the current
 * kind up in that list. Being Serializable, an instance can be stored in and loaded from a filter
 * bag.
 */
package app.product.list

import android.content.res.Resources
import app.customer.list.SortOrder
import app.generated.res.StringRes
import app.list.filter.DocumentsFilter
import app.support.KeyValuePair
import com.talronor.erpxt.base.model.DocumentsType
import java.io.Serializable
import java.util.LinkedHashMap

class ProductFilterData : Serializable, DocumentsFilter {
    var sortOrder = SortOrder.NameAsc
    var productKind: Int = KIND_ALL

    init {
        resetProductKind()
    }

    private fun resetProductKind() {
        productKind = KIND_ALL
    }

    override fun buildFilter(documentsType: DocumentsType): String {
        // KIND_ALL or any value outside the constants yields an empty filter string.
        return when (productKind) {
            KIND_GOODS -> "Type eq '0'"
            KIND_SERVICE -> "Type eq '1'"
            else -> ""
        }
    }

    /**
     * Closing any filter resets the kind to KIND_ALL, whatever tag is passed.
     */
    override fun closeFilter(field: String) {
        resetProductKind()
    }

    override fun getFilterValues(documentsType: DocumentsType, resources: Resources): LinkedHashMap<String, String> {
        val result = LinkedHashMap<String, String>()
        val options = buildProductKindOptions(resources)
        // For KIND_ALL the map is returned empty.
        if (productKind != KIND_ALL) {
            for(item in options) {
                // Stops at the first option whose key matches; a kind not among the keys also
                // leaves the map empty.
                if(productKind == item.keyAsInt()) {
                    result["ProductKindFilter"] = item.value
                    break
                }
            }
        }
        return result
    }

    companion object {
        private const val KIND_ALL = 1
        private const val KIND_GOODS = 2
        private const val KIND_SERVICE = 3
        /**
         * Keys are the KIND_* constants, which getFilterValues matches against productKind to
         * pick the label.
         */
        fun buildProductKindOptions(resources: Resources): ArrayList<KeyValuePair> {
            val result = ArrayList<KeyValuePair>()
            result.add(KeyValuePair(KIND_ALL, resources.getString(StringRes.productKindAll)))
            result.add(KeyValuePair(KIND_GOODS, resources.getString(StringRes.productKindGoods)))
            result.add(KeyValuePair(KIND_SERVICE, resources.getString(StringRes.productKindServices)))
            return result
        }
    }
}
