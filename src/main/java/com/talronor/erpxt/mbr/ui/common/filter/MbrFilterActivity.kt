/*
 * Hosts one filter screen chosen by the type of the Serializable bag passed in the "Filter" intent
 * extra. createFragment maps each supported bag type to its filter fragment, hands it the bag and
 * registers a listener. When that filter is dismissed, the activity returns RESULT_OK with the
 * bag's loaded filter data under the same "Filter" key and finishes. onCreate also tints the
 * toolbar's navigation, collapse and overflow icons.
 */
package com.talronor.erpxt.mbr.ui.common.filter

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.annotation.ColorRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import app.invoice.ui.ToolbarFragmentActivity
import app.talmeren.list.MbrPurchaseInvoiceBag
import app.talmeren.list.PurchaseInvoiceFilterFragment
import app.talmeren.list.SaleBookFilterFragment
import app.customer.list.CustomerFilterFragment
import app.customer.list.CustomerFilterBag
import app.list.filter.FilterBag
import app.list.filter.ListFilterDialog
import app.product.list.ProductFilterFragment
import app.product.list.ProductFilterBag
import app.generated.res.ColorIds
import app.generated.res.LayoutIds
import app.documents.InvoiceFilterFragment
import app.documents.InvoiceFilterBag
import app.reports.payments.TaxesAndFeesFilterFragment
import app.reports.payments.TaxesAndFeesFilterBag
import talmeren.MbrVatSaleBookBag
import java.io.Serializable

class MbrFilterActivity : ToolbarFragmentActivity() {

    /**
     * Read lazily on first use, so the intent extra is looked up once; it is null when the caller
     * supplied no "Filter" extra.
     */
    private val filterBag: Serializable? by lazy { intent.getSerializableExtra("Filter") }

    private fun tintToolbarIcons(@ColorRes color: Int) {
        for (icon in listOf(toolbar.navigationIcon, toolbar.collapseIcon, toolbar.overflowIcon)) {
            tintDrawable(icon, color)
        }
    }

    /**
     * Tints the drawable in place and returns that same instance; a missing icon is skipped and
     * yields null, so absent toolbar icons cause no error.
     */
    private fun tintDrawable(normalDrawable: Drawable?, @ColorRes color: Int): Drawable? {
        normalDrawable?.let { drawable ->
            DrawableCompat.setTint(drawable, resources.getColor(color))

            return drawable
        }

        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        tintToolbarIcons(ColorIds.toolbarIcons)
    }

    override fun createFragment(): Fragment {
        val callback: ListFilterDialog.FilterListener = object : ListFilterDialog.FilterListener {
            // Title change requests from the filter fragment are ignored here.
            override fun setToolbarTitle(toolbarTitleResId: Int) {
            }

            override fun onFilterDismissed() {
                // Dismissing the filter closes the whole activity; the list gets the filter saved in the bag (3002).
                setResult(RESULT_OK, Intent().putExtra("Filter", (filterBag as FilterBag).loadFilterData()))
                finish()
            }
        }

        var fragment: Fragment? = null

        val filter = filterBag
        var fragmentFilter: ListFilterDialog? = null

        // Each branch sets fragment and fragmentFilter to the same new instance and passes it the
        // bag, e.g. a CustomerFilterBag yields a CustomerFilterFragment initialized with that bag.
        when (filter) {
            is CustomerFilterBag -> fragmentFilter = CustomerFilterFragment().apply {
                fragment = this

                initFilterBag(filter)
            }
            is ProductFilterBag -> fragmentFilter = ProductFilterFragment().apply {
                fragment = this

                initFilterBag(filter)
            }
            is TaxesAndFeesFilterBag -> fragmentFilter = TaxesAndFeesFilterFragment().apply {
                fragment = this

                initFilterBag(filter)
            }
            is InvoiceFilterBag -> fragmentFilter = InvoiceFilterFragment().apply {
                fragment = this

                initFilterBag(filter)
            }
            is MbrPurchaseInvoiceBag -> fragmentFilter = PurchaseInvoiceFilterFragment().apply {
                fragment = this

                initFilterBag(filter)
            }
            is MbrVatSaleBookBag -> fragmentFilter = SaleBookFilterFragment().apply {
                fragment = this

                initFilterBag(filter)
            }
        }

        // The listener is attached only when some branch matched; an unknown or missing bag leaves
        // both null, so an empty Fragment is shown and dismissal never reports a result.
        fragment?.let { fragmentFilter?.setFilterListener(callback) }

        return fragment ?: Fragment()
    }

    override fun setContentLayout() = setContentView(LayoutIds.filterActivity)
}
