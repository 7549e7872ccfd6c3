/*
 * Paged customer list view model whose repository fetches each page of customer summaries from the
 * session's customer API.
 */
package app.customer.list

import app.activity.BaseApplication
import app.api2.CustomerApi
import app.paging.ListViewModel
import app.paging.PagingRepository
import ui.list.SearchParams
import com.talronor.erpxt.base.model.customer.CustomerSummary
import com.talronor.erpxt.base.model.listData.SummarizedListData
import retrofit2.Call

class CustomerListDataSource() : ListViewModel<CustomerSummary>() {
    /**
     * Read once from the session state when the view model is constructed.
     */
    val service: CustomerApi = BaseApplication.getSessionState().customerApi

    override fun createRepository(): PagingRepository<CustomerSummary> {
        return object : PagingRepository<CustomerSummary>() {
            override fun fetchPage(searchParams: SearchParams, skip: Int, reqestedLoadSize: Int): Call<SummarizedListData<CustomerSummary>> {
                // Forwards search text, filter and order unchanged, and sends skip and page size
                // as strings, e.g. skip 40 with size 20 becomes "40" and "20".
                return service.getCustomerWithCurrencySummaryListData(searchParams.fts,
                        searchParams.filter, searchParams.orderBy, skip.toString(), reqestedLoadSize.toString())
            }
        }
    }
}
