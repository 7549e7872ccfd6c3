/*
 * Supplies paged sale-book entries to the list view model. Each page request passes the search
 * parameters and the offset window to the accounting-book API's summarized sale-list call.
 */
package talmeren

import app.api2.AccountingBookApi
import com.talronor.erpxt.base.model.listData.SummarizedListData
import com.talronor.erpxt.base.model.talmeren.VATSaleBookWithPayment
import app.activity.BaseApplication
import app.paging.ListViewModel
import app.paging.PagingRepository
import retrofit2.Call
import ui.list.SearchParams

class TalmeRenPagingSource : ListViewModel<VATSaleBookWithPayment>() {

    /**
     * The API is read once from the session state when this object is created.
     */
    val apiService: AccountingBookApi = BaseApplication.getSessionState().accountingBookApi

    override fun createRepository(): PagingRepository<VATSaleBookWithPayment> {
        return object : PagingRepository<VATSaleBookWithPayment>() {
            override fun fetchPage(
                searchParams: SearchParams,
                skip: Int,
                reqestedLoadSize: Int
            ): Call<SummarizedListData<VATSaleBookWithPayment>> {
                // The arguments go in the order search text, filter, order, skip and page size,
                // with the numbers sent as strings; for example, skip 40 and size 20 become "40"
                // and "20".
                return apiService.getVatSaleSummarizedList(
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
