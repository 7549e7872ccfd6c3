/*
 * Adapts one ProductSummary to a checkbox list row. The binding model is this item, which supplies
 * the name and a price text, and the icon is set separately from the photo. The purchaseItem flag
 * switches both the price and the currency between purchase and sale values, so one class covers
 * both kinds of price.
 */
package app.product.list

import android.view.ViewGroup
import app.generated.res.DrawableIds
import app.support.AmountFormatter
import app.ui.binding.CheckBoxItemBinding
import com.talronor.erpxt.base.model.product.ProductSummary
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter
import ui.thumbnail.ImageCache

class ProductListItem(
    private val product: ProductSummary,
    private val purchaseItem: Boolean,
    private val imageCache: ImageCache
) : DataItemAdapter<ProductSummary, CheckBoxItemBinding>(product) {

    fun getPriceText(): String {
        val currentPrice = if(purchaseItem) data.currencyNetPurchasePrice else data.currencyNetPrice
        // The result is the amount formatted with two decimals, then a space, then the currency.
        val priceText = AmountFormatter.format(currentPrice, 2) + " "
        val currency = if(purchaseItem) data.purchaseCurrency else data.saleCurrency
        return priceText + currency
    }

    fun getProductName(): String {
        // A missing name gives an empty string rather than null.
        return data.name.orEmpty()
    }

    private fun bindPhoto(holder: BindingViewHolder<CheckBoxItemBinding>) {
        val iconView = holder.binding.iconView
        // With no photo the placeholder is set directly, so a recycled view does not keep an
        // earlier row's image.
        if (product.photo == null) {
            iconView.setImageResource(DrawableIds.productPhotoPlaceholder)
        } else {
            // The adapter position and the placeholder are passed along with the photo and the
            // cache from getPhotoCache.
            val cacheBmp = imageCache.getBitmap(
                product.photo,
                holder.absoluteAdapterPosition,
                DrawableIds.productPhotoPlaceholder,
                imageCache.getPhotoCache()
            )
            iconView.setImageBitmap(cacheBmp)
        }
    }

    override fun bindViewHolder(holder: BindingViewHolder<CheckBoxItemBinding>) {
        holder.binding.setModel(this)
        bindPhoto(holder)
    }

    override fun createItemView(viewGroup: ViewGroup): CheckBoxItemBinding {
        return CheckBoxItemBinding.inflate(getLayoutInflater(viewGroup), viewGroup, false)
    }
}
