/*
 * Shows a sale tab and a purchase tab in a ViewPager2, built in onAttachedToWindow rather than
 * onCreate. setupPager creates the adapter, and the page-change callback then looks up fragments
 * by position through it. When AppState reports invoicing in MBR, the tabs are hidden and swiping
 * is off. Otherwise the tabs show, and the starting tab is picked after layout from the
 * "OpenPurchaseTab" extra.
 */
package com.talronor.erpxt.mbr.ui.bookkeeping.talmeren

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.forms.BaseNavigationActivity
import app.generated.res.LayoutIds
import app.generated.res.MiscResIds
import app.generated.res.StringRes
import app.session.AppState
import app.ui.hideGone
import app.ui.show
import bookkeeping.vat.TalmeRenFragment
import bookkeeping.vat.TalmeRenPagerAdapter
import com.talronor.erpxt.mbr.ui.base.SoftInputAssistLifecycle
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class MbrInvoiceTalmeRenListActivity : BaseNavigationActivity() {
    private lateinit var uxTabLayout: TabLayout
    private lateinit var uxPager: ViewPager2
    private lateinit var invoiceTabAdapter: TalmeRenPagerAdapter

    override fun isSelectionMode() = false

    override fun createFragment(): Fragment = TalmeRenFragment()

    override fun setContentLayout() {
        setContentView(LayoutIds.activity_vat_book_list)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        lifecycle.addObserver(SoftInputAssistLifecycle())
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The views are looked up in the layout set by setContentLayout, and !! turns a missing id
        // into an immediate crash.
        uxTabLayout = findViewById<TabLayout>(MiscResIds.item_tabs)!!
        uxPager = findViewById<ViewPager2>(MiscResIds.pager)!!
        setupPager(uxPager)

        if (AppState.isInvoicingInMbr()) {
            uxTabLayout.hideGone()
            uxPager.isUserInputEnabled = false
        } else {
            uxTabLayout.show()
        }

        TabLayoutMediator(uxTabLayout, uxPager) { t, p -> setTabTitle(t, p) }.attach()

        uxPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Holds the page shown at the previous settle, so its search keyboard can be hidden
            // after the user leaves it. It starts at 0 to match the pager's first item.
            private var lastPage = 0
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // Once the pager settles, update the shown tab and reset both the previous and the current one
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    val currentFragment = invoiceTabAdapter.getFragment(uxPager.currentItem)
                    currentFragment.getSearchHelper().refreshMenu()
                    invoiceTabAdapter.getFragment(uxPager.currentItem).onBecameVisible()
                    // Hides the keyboard for both the page left and the page now shown. If the
                    // pager settles on the same page, both calls reach one fragment.
                    invoiceTabAdapter.getFragment(lastPage).getSearchHelper().hideSoftInput()
                    invoiceTabAdapter.getFragment(uxPager.currentItem).getSearchHelper().hideSoftInput()
                    lastPage = uxPager.currentItem
                }
            }
        })

        // Posted so the jump runs after the pager has laid out. For example, OpenPurchaseTab=true
        // scrolls to position 1 with animation.
        if (!AppState.isInvoicingInMbr())
            uxPager.post { selectInitialTab() }
    }

    override fun getToolbarTitleOverride(): String {
        val defaultTitle = getString(StringRes.LabelDocuments)
        // A "Title" extra replaces the Documents label, and the label is also used when the intent
        // has no extras.
        return intent.extras?.getString("Title", defaultTitle) ?: defaultTitle
    }
    private fun setupPager(viewPager: ViewPager2) {
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The adapter gets the optional "PDFDocumentPath" extra, which may be null, and the same
        // purchase flag that selectInitialTab reads.
        invoiceTabAdapter = TalmeRenPagerAdapter(this, intent.getStringExtra("PDFDocumentPath"), intent.getBooleanExtra("OpenPurchaseTab", false))
        viewPager.adapter = invoiceTabAdapter
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // Position 0 is sale and 1 is purchase. Any other position gets a blank title.
        tab.text = when (position) {
            0 -> getString(StringRes.LabelSale)
            1 -> getString(StringRes.LabelPurchase)
            else -> ""
        }
    }

    private fun selectInitialTab() {
        uxPager.setCurrentItem(if (intent.getBooleanExtra("OpenPurchaseTab", false)) 1 else 0, true)
    }

}
