/*
 * Builds a paged flow of items fetched through Retrofit calls that subclasses supply. Before
 * paging starts, it runs the count call synchronously to work out the last page number. The
 * ListPagingSource then calls back into loadList, which runs the list call synchronously for each
 * page.
 */
package ui.list

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.api.CallSyncExecutor
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.BusinessBase
import kotlinx.coroutines.flow.Flow
import retrofit2.Call

abstract class CallListRepository<T : BusinessBase> : ListRepository<T> {
    override fun listFlow(searchParams: SearchParams): Flow<PagingData<T>> {
        // If counting is unsupported, the count of 1 gives lastPage 1, so only the first page of
        // 20 is loaded.
        val count: Int? = if (supportsCount()) CallSyncExecutor.executeOrNull(createCountCall(searchParams)) else 1
        // Without a count the last page stays 0, so paging is not limited by it
        val lastPage = if (count == null) 0 else count / 20 + 1

        return Pager(config = PagingConfig(pageSize = 20, enablePlaceholders = true),
            pagingSourceFactory = { ListPagingSource(searchParams, this, lastPage) }).flow
    }

    @Throws(ApiException::class)
    override fun loadList(searchParams: SearchParams, skip: Int, reqestedLoadSize: Int): List<T> {
        return CallSyncExecutor.executeSync(loadListCall(searchParams, skip, reqestedLoadSize))
    }

    protected abstract fun createCountCall(searchParams: SearchParams): Call<Int>

    abstract fun loadListCall(searchParams: SearchParams, skip: Int, reqestedLoadSize: Int): Call<List<T>>

    open fun supportsCount(): Boolean {
        return true
    }
}
