/*
 * Hosts the payment type list as a PaymentTypeListFragment by supplying the layout, fragment and
 * edit-mode hooks that BaseNavigationActivity declares. It also adds matching open and close
 * transitions around the activity.
 */
package com.talronor.erpxt.mbr.ui.useraccount.paymentType

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.forms.BaseNavigationActivity
import app.ui.paymenttype.PaymentTypeListFragment
import app.generated.res.AttrIds
import app.generated.res.LayoutIds

class PaymentTypeListActivity : BaseNavigationActivity() {
    override fun finish() {
        super.finish();
        overridePendingTransition(AttrIds.closeEnter, AttrIds.closeExit);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(AttrIds.openEnter, AttrIds.openExit);
    }

    /**
     * This screen always reports edit mode.
     */
    override fun isEditMode(): Boolean {
        return true
    }

    override fun createFragment(): Fragment {
        return PaymentTypeListFragment()
    }

    override fun setContentLayout() {
        setContentView(LayoutIds.paymentTypeListActivity)
    }
}
