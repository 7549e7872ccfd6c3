/*
 * Shows the customer list fragment for the customer kind passed in the "CustomerKindFilter" intent
 * extra, defaulting to PurchaserAndSupplier, inside its own layout.
 */
package com.talronor.erpxt.mbr.ui.customer.list

import android.os.Bundle
import com.talronor.erpxt.base.model.enums.CustomerKind
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle
import app.forms.BaseNavigationActivity
import app.generated.res.LayoutIds

class MbrCustomerListActivity : BaseNavigationActivity() {
    private val customerKindFilter: Int by lazy {
        intent.getIntExtra(
            "CustomerKindFilter",
            CustomerKind.toInteger(CustomerKind.PurchaserAndSupplier)
        )
    }

    private fun getCustomerKind() = customerKindFilter

    override fun createFragment() = MbrCustomerListFragment.newInstance(getCustomerKind())

    override fun setContentLayout() = setContentView(LayoutIds.customerListActivity)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering the observer in onCreate ties SoftInputAssistLifecycle to this activity's
        // lifecycle events for as long as the activity lives.
        lifecycle.addObserver(SoftInputAssistLifecycle())
    }
}
