/*
 * Supplies VAT purchase-book entries with payment data to a paged list view model.
 * createRepository returns an anonymous PagingRepository whose fetchPage turns the current search
 * parameters and the paging window into a Retrofit call on the session's accounting book API.
 */
package app.talmeren.list

import app.activity.BaseApplication
import app.api2.AccountingBookApi
import app.paging.ListViewModel
import app.paging.PagingRepository
import com.talronor.erpxt.base.model.listData.SummarizedListData
import com.talronor.erpxt.base.model.talmeren.VATPurchaseBookWithPayment
import retrofit2.Call
import ui.list.SearchParams

class PurchaseBookListSource : ListViewModel<VATPurchaseBookWithPayment>() {
    /**
     * Read from the session state once, when the view model is constructed, so every later page
     * fetch uses this same API instance.
     */
    val service: AccountingBookApi = BaseApplication.getSessionState().accountingBookApi

    override fun createRepository(): PagingRepository<VATPurchaseBookWithPayment> {
        return object : PagingRepository<VATPurchaseBookWithPayment>() {
            override fun fetchPage(
                searchParams: SearchParams,
                skip: Int,
                reqestedLoadSize: Int,
            ): Call<SummarizedListData<VATPurchaseBookWithPayment>> {
                // The paging window goes out as strings, so skip 40 with a load size of 20 is sent
                // as "40" and "20". The Call is returned without being executed; the caller runs
                // it.
                return service.getVatPurchaseBookWithPaymentListData(
                    searchParams.fts,
                    searchParams.filter,
                    searchParams.orderBy,
                    skip.toString(),
                    reqestedLoadSize.toString()
                )
            }
        }
    }
}
