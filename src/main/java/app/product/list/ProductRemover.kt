/*
 * Deletes products by id through the session's product API, skips those whose
 * availableMagazineStates is true, and formats the partial-confirmation message.
 */
package app.product.list

import app.activity.BaseApplication
import app.generated.res.StringRes
import app.list.filter.ItemsRemovalAction
import response.ProductDeleteResponse
import com.talronor.erpxt.base.model.product.ProductSummary
import retrofit2.Call

class ProductRemover : ItemsRemovalAction<ProductSummary>() {

    override fun createRemoveCall(id: Int): Call<ProductDeleteResponse> =
        BaseApplication.getSessionState().productApi.delete(id)

    /**
     * A null value counts as deletable; only an explicit true blocks removal.
     */
    override fun isDeletable(listItem: ProductSummary) = listItem.availableMagazineStates != true

    override fun getPartialConfirmMessage(selectedItemsSize: Int, skipRemoveSize: Int): String {
        val text = getResString(StringRes.removeProductsPartialConfirm)
        // The resource text takes the selected count first, then the skipped count.
        return text.format(selectedItemsSize, skipRemoveSize)
    }
}
