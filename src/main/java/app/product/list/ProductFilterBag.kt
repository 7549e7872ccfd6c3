/*
 * Keeps a ProductFilterData in the base filter bag and turns its stored sort order into a sort
 * expression.
 */
package app.product.list

import app.list.filter.ListFilterBagBase
import java.io.Serializable

class ProductFilterBag(bagName: String, isLookupMode: Boolean) :
    ListFilterBagBase<ProductFilterData>(bagName, isLookupMode) {

    override fun defaultSettingsBagName() = ""

    override fun createFilterDataHolder() = ProductFilterData()

    fun getSortFilter() = (loadFilterData() as ProductFilterData).sortOrder.getSortExpression()

    /**
     * The cast makes a stored value of any other type fail here with a ClassCastException.
     */
    override fun loadFilterData(): Serializable = super.loadFilterData() as ProductFilterData
}
