/*
 * Shows the product list as a navigation activity: it passes the launching intent's purchase flag
 * into a new ProductListFragment and adds a soft-input observer to the lifecycle on creation.
 */
package com.talronor.erpxt.mbr.ui.product.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.forms.BaseNavigationActivity
import resources.R
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle

class MbrProductListActivity : BaseNavigationActivity() {
    /**
     * Read on first use in createFragment; a missing extra gives false.
     */
    private val purchaseItem by lazy { intent.getBooleanExtra("PurchaseItem",false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(SoftInputAssistLifecycle())
    }

    override fun createFragment(): Fragment {
        return ProductListFragment.newInstance(purchaseItem)
    }

    override fun setContentLayout() {
        setContentView(R.layout.mm_activity_product_list)
    }
}
