/*
 * Two-page adapter for the VAT sale and purchase books. When invoicing is not in MBR, page 0 is
 * the sale book and page 1 the purchase book; when it is, both pages get purchase book fragments.
 * fileUri goes only to the book named by initialPurchaseBook: true selects purchase, false selects
 * sale, and null selects neither.
 */
package bookkeeping.vat

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.list.filter.MainListFragment
import app.session.AppState
import com.talronor.erpxt.mbr.ui.bookkeeping.purchase.list.MbrVatPurchaseBookListFragment
import talmeren.VatSaleBookListFragment

class TalmeRenPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val fileUri: String?,
    private val initialPurchaseBook: Boolean?
) : FragmentStateAdapter(fragmentActivity) {
    /**
     * Each field holds the latest fragment that createFragment made for its kind. getFragment
     * throws if asked for a kind that has not been created yet.
     */
    private lateinit var vatSaleBookListFragment: VatSaleBookListFragment
    private lateinit var vatPurchaseBookListFragment: MbrVatPurchaseBookListFragment
    private fun initPurchaseFragment() {
        val isInitialPurchase = initialPurchaseBook == true
        vatPurchaseBookListFragment = MbrVatPurchaseBookListFragment.newInstance(
            if (isInitialPurchase) fileUri else null
        )
        // Outside MBR invoicing, the purchase book shows no options menu of its own.
        if (!AppState.isInvoicingInMbr()) {
            vatPurchaseBookListFragment.suppressOptionsMenu()
        }
    }

    fun getFragment(position: Int): MainListFragment<*, *> {
        // The choice per position matches createFragment, so this returns the instance made for
        // that page.
        return if (position == 0 && !AppState.isInvoicingInMbr()) vatSaleBookListFragment else vatPurchaseBookListFragment
    }

    override fun getItemCount(): Int {
        return ITEM_COUNT
    }

    override fun createFragment(position: Int): Fragment {
        return if (position == 0 && !AppState.isInvoicingInMbr()) {
            vatSaleBookListFragment = VatSaleBookListFragment.create(
                if (initialPurchaseBook == false) fileUri else null
            )
            vatSaleBookListFragment
        } else {
            initPurchaseFragment()
            vatPurchaseBookListFragment
        }
    }

    companion object {
        private const val ITEM_COUNT = 2
    }
}
