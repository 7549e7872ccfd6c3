/*
 * Declares the one request paging needs: fetch a slice of matching items by offset and size.
 */
package app.paging

import com.talronor.erpxt.base.model.BusinessBase
import com.talronor.erpxt.base.model.listData.SummarizedListData
import retrofit2.Call
import ui.list.SearchParams

interface ListApi<TItem : BusinessBase> {
    fun fetchPage(searchParams: SearchParams,skip: Int, reqestedLoadSize: Int): Call<SummarizedListData<TItem>>
}
