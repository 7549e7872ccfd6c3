package talmeren

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.talronor.erpxt.base.model.talmeren.VATSaleBookWithPayment
import app.ui.binding.CheckableItemBinding as VatbookListItemBinding
import app.invoice.ui.InvoiceListSource
import app.util.math.NumberFormatter
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter
import app.generated.res.DrawableIds
import app.binding.ResourceUtils

class TalmeRenItem(private val item: VATSaleBookWithPayment) :
    DataItemAdapter<VATSaleBookWithPayment, ViewDataBinding>(item), InvoiceListSource {

    private lateinit var binding: VatbookListItemBinding

    override val title: String
        get() = data.caption

    override fun getSubtitle(): String {
        // The currency suffix is fixed, whatever the document's currency.
        return "%s PLN".format(NumberFormatter.formatAmount(data.GrossTotal))
    }

    override fun getEmptyMessage(): String {
        return data.fullNumber
    }

    override fun bindViewHolder(viewHolder: BindingViewHolder<ViewDataBinding>) {
        binding = viewHolder.binding as VatbookListItemBinding
        binding.model = this
        // Reapplied on every bind, so a recycled view always gets this drawable.
        applyStatusBackground()
    }

    private fun applyStatusBackground() {
        val background = ResourceUtils.getDrawableById(DrawableIds.talmerenItemBackground)
        binding.root.background = background
    }

    public override fun createItemView(parent: ViewGroup): VatbookListItemBinding {
        return VatbookListItemBinding.inflate(layoutInflater(parent), parent, false)
    }

    /**
     * Filterable only when the entry has a source document.
     */
    override val isFilterable: Boolean
        get() = data.hasSourceDocument()

    override val isSearchable: Boolean get() = false

    /**
     * Refreshable only until TrustedExchangeSentDate is set.
     */
    override val isRefreshable: Boolean get() = item.TrustedExchangeSentDate == null
}
