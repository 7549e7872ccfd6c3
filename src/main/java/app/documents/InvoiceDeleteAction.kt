/*
 * Builds the server delete call for a selected invoice, picking one of four APIs from the session
 * state by the invoice's advance and corrective flags, and decides which list items may be
 * deleted.
 */
package app.documents

import app.activity.BaseApplication
import app.list.filter.ItemsRemovalAction
import response.ProductDeleteResponse
import com.talronor.erpxt.base.model.invoice.InvoiceBaseWithPayment
import retrofit2.Call

class InvoiceDeleteAction(private val getSelectedItemCall: (Int) -> InvoiceBaseWithPayment?) : ItemsRemovalAction<InvoiceBaseWithPayment>() {

    override fun createRemoveCall(id: Int): Call<ProductDeleteResponse> {
        // Throws if the lookup returns null for the id.
        val item = getSelectedItemCall(id)!!
        return if (item.isAdvanceInvoice) {
            if (item.isCorrectiveDocument) {
                BaseApplication.getSessionState().correctiveAdvanceInvoiceApi.delete(id)
            } else {
                BaseApplication.getSessionState().advanceInvoiceApi.delete(id)
            }
        } else if (item.isCorrectiveDocument) {
            BaseApplication.getSessionState().correctiveInvoiceApi.delete(id)
        } else {
            BaseApplication.getSessionState().documentApi.deleteInvoice(id)
        }
    }

    override fun isDeletable(listItem: InvoiceBaseWithPayment): Boolean {
        // Deletion needs an attached list activity with its toolbar hidden, and the item itself
        // must allow it.
        return listActivity != null && !listActivity!!.isToolbarVisible() && listItem.canDeleteSelectedItem()
    }
}
