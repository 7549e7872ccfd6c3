/*
 * A bottom navigation bar whose menu and checked item depend on AppState.isInvoicingInMbr and on
 * the type of the hosting activity, and which starts the matching activity when a different item
 * is tapped. The view listens to its own item selections. When attached, it locks the host's
 * drawer if the host supports one, derives the checked index from the host's class, stores it in a
 * companion field shared by every instance, and checks that item. Selection always returns false,
 * so a tap never marks the item checked in the current screen; the newly started activity checks
 * it on its own attach. inflateMenu ignores the id it is given and always inflates the menu for
 * the current mode, and rebuildMenuIfNeeded swaps menus when the mode changes.
 */
package com.talronor.erpxt.mbr.ui.dashboard

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.MenuItem
import androidx.core.view.size
import app.generated.res.HeaderBinding
import app.generated.res.MiscResIds
import app.session.AppState
import com.talronor.erpxt.base.ui.base.activities.OpNawDrawerMenuBaseActivity
import com.talronor.erpxt.mbr.ui.bookkeeping.sale.list.MbrSaleInvoiceListActivity
import com.talronor.erpxt.mbr.ui.bookkeeping.talmeren.MbrInvoiceTalmeRenListActivity
import com.talronor.erpxt.mbr.ui.customer.list.MbrContractorsActivity
import com.talronor.erpxt.mbr.ui.menu.MbrMainMenuActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationBarView

class OpMainBottomNavigationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomNavigationView(context, attrs, defStyleAttr), NavigationBarView.OnItemSelectedListener {

    private var selectedIndex: Int = 0
    private var menuResId: Int = 0

    init {

        // The bar is registered as its own listener so that onNavigationItemSelected receives
        // every tap.
        super.setOnItemSelectedListener(this)
    }

    private fun getSelectedMenuItemIndex(): Int {

        // The position depends on the mode. For example, MbrInvoiceTalmeRenListActivity is 2 when
        // invoicing is on and 1 otherwise. An activity not listed here maps to 0.
        if (AppState.isInvoicingInMbr()) {
            return when {
                context is MbrMainViewActivity -> 0
                context is MbrSaleInvoiceListActivity -> 1
                context is MbrInvoiceTalmeRenListActivity -> 2
                context is MbrMainMenuActivity -> 3
                else -> 0
            }
        } else {
            return when {
                context is MbrMainViewActivity -> 0
                context is MbrInvoiceTalmeRenListActivity -> 1
                context is MbrContractorsActivity -> 2
                context is MbrMainMenuActivity -> 3
                else -> 0
            }
        }
    }

    private var indicator: OpBottomNavigationViewIndicator? = null

    private fun navigateTo(item: MenuItem, index: Int) {

        // An unrecognised item id gives null; no activity is started, but lastSelectedIndex is
        // still updated.
        val intent: Intent? = when {
            item.itemId == MiscResIds.navigationMain -> Intent(context, MbrMainViewActivity::class.java)
            item.itemId == MiscResIds.navigationSaleInvoices -> Intent(context, MbrSaleInvoiceListActivity::class.java)
            item.itemId == MiscResIds.navigationMenu -> Intent(context, MbrMainMenuActivity::class.java)
            item.itemId == MiscResIds.navigationTalmeRen -> Intent(context, MbrInvoiceTalmeRenListActivity::class.java)
            item.itemId == MiscResIds.navigationContractors -> Intent(context, MbrContractorsActivity::class.java)
            else -> null
        }

        lastSelectedIndex = index

        if (intent != null) {

            // The list screens use NEW_TASK with CLEAR_TOP. The main and menu screens use
            // SINGLE_TOP with CLEAR_TOP, so an existing instance is brought back and receives the
            // intent instead of being recreated. Every route turns off the transition animation.
            if ((item.itemId == MiscResIds.navigationSaleInvoices) || (item.itemId == MiscResIds.navigationTalmeRen) || (item.itemId == MiscResIds.navigationContractors)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)
            }
            if (item.itemId == MiscResIds.navigationTalmeRen) {
                // Only the TalmeRen screen receives the item title as its "Title" extra.
                intent.putExtra("Title", item.title)
            }

            context.startActivity(intent)
            lastSelectedIndex = index
        }

    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        for (i in 0 until menu.size) {
            // selectedIndex comes from the host activity, so tapping the item for the current
            // screen does nothing.
            if (menu.getItem(i) == item && selectedIndex != i) {
                navigateTo(item, i)
            }
        }

        // Returning false stops the view from showing the tapped item as selected here.
        return false
    }

    override fun inflateMenu(resId: Int) {
        // The resId argument is ignored; the menu always follows getMenuResId.
        refreshMenu()
    }

    private fun updateDrawerState() {

        if (context is OpNawDrawerMenuBaseActivity) {
            (context as OpNawDrawerMenuBaseActivity).setDrawerLocked(true)
        }
    }

    fun rebuildMenuIfNeeded() {
        // The menu is rebuilt only when the invoicing mode maps to a different menu resource from
        // the one last inflated.
        if (this.menuResId != this.getMenuResId()) {
            // The menu is cleared first so that inflating again does not add the items a second
            // time.
            this.menu.clear()
            this.refreshMenu()
        }
    }

    private fun refreshMenu() {
        this.menuResId = this.getMenuResId()
        super.inflateMenu(this.menuResId)
    }

    private fun getMenuResId(): Int {
        return if (AppState.isInvoicingInMbr()) HeaderBinding.bottomNavigationInvoicing else HeaderBinding.bottomNavigationBookkeeping
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        setOnApplyWindowInsetsListener(null)

        updateDrawerState()
        selectedIndex = getSelectedMenuItemIndex()

        lastSelectedIndex = selectedIndex
        // This requires the inflated menu to have more items than the computed index; otherwise
        // getItem throws.
        menu.getItem(lastSelectedIndex).setChecked(true)
    }

    fun setNavigationViewIndicator(indicator: OpBottomNavigationViewIndicator) {
        this.indicator = indicator
    }

    companion object {
        /**
         * A single value is kept for the whole process and shared by every bar in every activity.
         */
        private var lastSelectedIndex: Int = 0
    }
}
