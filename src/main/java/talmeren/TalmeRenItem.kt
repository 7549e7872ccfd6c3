/*
 * Shows one sale-book entry as a checkable list row. It also acts as an InvoiceListSource, giving
 * the title, subtitle and empty message and saying whether the row is filterable, searchable or
 * refreshable. bindViewHolder binds this object as the layout's model, so the layout reads those
 * getters, and then sets the row background.
 */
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

    override fun getTitle(): String = data.caption

    override fun getSubtitle(): String {
        // The gross total is formatted and always given the fixed " PLN" suffix, for example "1
        // 230,00 PLN" depending on the formatter.
        return "%s PLN".format(NumberFormatter.format(data.GrossTotal))
    }

    override fun getEmptyMessage(): String {
        // The document's full number is used as the empty message.
        return data.fullNumber
    }

    override fun bindViewHolder(viewHolder: BindingViewHolder<ViewDataBinding>) {
        binding = viewHolder.binding as VatbookListItemBinding
        binding.setModel(this)
        applyStatusBackground()
    }

    private fun applyStatusBackground() {
        // Every row gets the same drawable whatever the entry's status.
        binding.root.background = ResourceUtils.getDrawableById(DrawableIds.talmerenItemBackground)
    }

    public override fun createItemView(parent: ViewGroup): VatbookListItemBinding {
        return VatbookListItemBinding.inflate(getLayoutInflater(parent), parent, false)
    }

    override fun isFilterable(): Boolean =
        data.hasSourceDocument()

    override fun isSearchable(): Boolean = false

    /**
     * An entry is refreshable only while it has no TrustedExchangeSentDate, the same test as
     * status filter 1.
     */
    override fun isRefreshable(): Boolean = item.TrustedExchangeSentDate == null
}
