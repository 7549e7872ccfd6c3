/*
 * Hosts the sale invoice list fragment in the shared navigation activity, outside selection mode,
 * and adds a soft-input lifecycle observer once the activity is created.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping.sale.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.documents.MbrSaleInvoiceListFragment
import app.forms.BaseNavigationActivity
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle

class MbrSaleInvoiceListActivity : BaseNavigationActivity() {
    override fun isSelectionMode() = false

    override fun createFragment(): Fragment = MbrSaleInvoiceListFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(SoftInputAssistLifecycle())
    }
}
