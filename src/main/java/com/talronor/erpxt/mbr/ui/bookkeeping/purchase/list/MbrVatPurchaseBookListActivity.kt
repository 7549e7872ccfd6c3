/*
 * Hosts the VAT purchase book list as a screen that is never in selection mode, adds a soft-input
 * assist observer, and passes its fragment the document path taken from the launching intent.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping.purchase.list

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.forms.BaseNavigationActivity
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle

class MbrVatPurchaseBookListActivity : BaseNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycle.addObserver(SoftInputAssistLifecycle())
    }

    override fun isSelectionMode(): Boolean {
        return false
    }

    override fun createFragment(): Fragment {
        // The extra may be absent, in which case null is handed to newInstance.
        val documentPath = intent.getStringExtra("PDFDocumentPath")
        return MbrVatPurchaseBookListFragment.newInstance(documentPath)
    }

}
