/*
 * A RestRequest whose call fetches one corrective invoice by its id from the session's corrective
 * invoice API. Building the call is declared to throw ApiException.
 */
package app.request.document

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoice
import retrofit2.Call

/**
 * Request for CorrectiveInvoice detail
 */
class CorrectiveInvoiceLoad(private var documentId: Int) : RestRequest<CorrectiveInvoice>() {

    @Throws(ApiException::class)
    override fun createCall(): Call<CorrectiveInvoice> {
        return BaseApplication.getSessionState().correctiveInvoiceApi.getById(documentId)
    }


}
