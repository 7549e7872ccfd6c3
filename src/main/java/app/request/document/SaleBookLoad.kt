package app.request.document

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.talmeren.VATSaleBook
import retrofit2.Call

class SaleBookLoad(private val itemId: Int) : RestRequest<VATSaleBook>() {

    override fun createCall(): Call<VATSaleBook> {

        // This service is taken from the session state itself, not from restClient.
        return BaseApplication.getSessionState().saleBookService.getByIdSaleBook(itemId)
    }
}
