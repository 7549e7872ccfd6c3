/*
 * A RestRequest whose call fetches one invoice by its id from the session's invoice API.
 */
package app.request.document

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.invoice.Invoice
import retrofit2.Call

/**
 * Request for Invoice detail
 */
class InvoiceLoad(private val itemId: Int) : RestRequest<Invoice>() {

    override fun createCall(): Call<Invoice> {
        return BaseApplication.getSessionState().invoiceApi.getById(itemId)
    }
}
