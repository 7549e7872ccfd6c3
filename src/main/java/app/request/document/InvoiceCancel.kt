/*
 * A RestRequest whose call cancels the given invoice through the session's invoice API, always
 * passing 0 as the first argument.
 */
package app.request.document

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.AddUpdateInvoiceRespone
import com.talronor.erpxt.base.model.invoice.Invoice
import retrofit2.Call

class InvoiceCancel(private val invoice: Invoice) : RestRequest<AddUpdateInvoiceRespone>() {
    override fun createCall(): Call<AddUpdateInvoiceRespone> {
        return BaseApplication.getSessionState().invoiceApi.cancelDocument(0, invoice)
    }
}
