/*
 * A RestRequest whose call fetches the VAT sale book for the given id from the accounting book
 * API.
 */
package app.request.document

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.talmeren.VATSaleBook
import retrofit2.Call

class SaleBookLoad(private val itemId: Int) : RestRequest<VATSaleBook>() {

    override fun createCall(): Call<VATSaleBook> {

        return BaseApplication.getSessionState().accountingBookApi.getVatSaleBook(itemId)
    }
}
