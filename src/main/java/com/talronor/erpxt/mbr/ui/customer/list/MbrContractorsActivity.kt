/*
 * Shows the customer list fragment in non-selection mode, filtered by the customer kind from the
 * "CustomerKindFilter" intent extra, which falls back to PurchaserAndSupplier when absent.
 */
package com.talronor.erpxt.mbr.ui.customer.list

import com.talronor.erpxt.base.model.enums.CustomerKind
import app.forms.BaseNavigationActivity

class MbrContractorsActivity : BaseNavigationActivity() {
    private val customerKindFilter: Int by lazy {
        intent.getIntExtra(
            "CustomerKindFilter",
            CustomerKind.toInteger(CustomerKind.PurchaserAndSupplier)
        )
    }

    private fun getCustomerKind() = customerKindFilter

    override fun isSelectionMode(): Boolean = false

    override fun createFragment() = MbrCustomerListFragment.newInstance(getCustomerKind())
}
