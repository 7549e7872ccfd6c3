/*
 * Supplies paged product summaries by building a PagingRepository whose fetchPage calls the
 * session's product API. Each page request passes the search text, filter and order from
 * SearchParams, plus the skip offset and the page size, both sent as strings. For example, skip 40
 * with size 20 sends "40" and "20".
 */
package app.product.list

import app.activity.BaseApplication
import app.helpers.logMessage
import app.paging.ListViewModel
import app.paging.PagingRepository
import com.talronor.erpxt.base.model.listData.SummarizedListData
import com.talronor.erpxt.base.model.product.ProductSummary
import retrofit2.Call
import ui.list.SearchParams

class ProductListRepository : ListViewModel<ProductSummary>() {

    /**
     * The API is taken from the session once, when this object is created.
     */
    private val service = BaseApplication.getSessionState().productApi


    override fun createRepository() = object : PagingRepository<ProductSummary>() {
        override fun fetchPage(
            searchParams: SearchParams,
            skip: Int,
            reqestedLoadSize: Int
        ): Call<SummarizedListData<ProductSummary>> {
            logMessage("ProductViewModel::loadList: searchParams: ${searchParams.filter} reqestedLoadSize: $reqestedLoadSize " )
            return service.getProductSummaryListData(
                searchParams.fts,
                searchParams.filter,
                searchParams.orderBy,
                skip.toString(),
                reqestedLoadSize.toString()
            )
        }
    }
}
