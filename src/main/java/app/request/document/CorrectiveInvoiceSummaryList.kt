/*
 * A RestRequest for the corrective invoice summaries linked to one document. The numeric id is
 * converted to a string once, in init, and that string is what getFromDocumentId receives.
 */
package app.request.document

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.invoice.CorrectiveInvoiceSummary
import retrofit2.Call

class CorrectiveInvoiceSummaryList(documentId: Int) : RestRequest<List<CorrectiveInvoiceSummary>>() {

    private val _documentId:String
    init {
        this._documentId=documentId.toString()
    }

    @Throws(ApiException::class)
    override fun createCall(): Call<List<CorrectiveInvoiceSummary>> {
        return BaseApplication.getSessionState().correctiveInvoiceApi.getFromDocumentId(_documentId)
    }

}
