/*
 * Hosts TaxesAndFeesFragment as a read-only BaseNavigationActivity: its three overrides give the
 * base class the generic fragment layout, the fragment to show and a false edit mode.
 */
package com.talronor.erpxt.mbr.ui.dashboard.taxes_and_fees.listdata

import androidx.fragment.app.Fragment
import app.forms.BaseNavigationActivity
import app.generated.res.LayoutIds
import app.reports.payments.TaxesAndFeesFragment

class MbrTaxesAndFeesActivity : BaseNavigationActivity() {
    override fun isEditMode() = false
    override fun createFragment(): Fragment = TaxesAndFeesFragment()
    override fun setContentLayout() {
        setContentView(LayoutIds.activity_generic_fragment)
    }
}
