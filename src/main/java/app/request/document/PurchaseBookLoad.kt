/*
 * Requests one VAT purchase book by its id through the session's accounting book API;
 * RestRequest's execute sends the call and routes its errors.
 */
package app.request.document

import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.talmeren.VATPurchaseBook
import retrofit2.Call

class PurchaseBookLoad(private val itemId: Int) : RestRequest<VATPurchaseBook>() {

    override fun createCall(): Call<VATPurchaseBook> {

        return BaseApplication.getSessionState().accountingBookApi.getVatPurchaseBook(itemId)
    }
}
