/*
 * A RestRequest whose call cancels the given corrective invoice through the session's corrective
 * invoice API, always passing 0 as the first argument.
 */
package app.request.document

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.AddUpdateInvoiceRespone
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice
import retrofit2.Call

class CorrectiveInvoiceCancel(private val invoice: CorrectiveInvoice) : RestRequest<AddUpdateInvoiceRespone>() {
    override fun createCall(): Call<AddUpdateInvoiceRespone> {
        return BaseApplication.getSessionState().correctiveInvoiceApi.cancelDocument(0, invoice)
    }
}
