/*
 * Builds a paged flow like CallListRepository, but gets the count from a plain function, and a
 * failed count is not turned into an unlimited page range. Placeholders are disabled here.
 */
package ui.list

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.talronor.erpxt.base.model.BusinessBase
import kotlinx.coroutines.flow.Flow

abstract class CountListRepository<T : BusinessBase> : ListRepository<T> {
    override fun listFlow(searchParams: SearchParams): Flow<PagingData<T>> {
        val count: Int = if (supportsCount()) countItems(searchParams) else 1
        // For example, a count of 0 gives lastPage 1 and a count of 60 gives 4; the trailing empty
        // page still ends paging.
        val lastPage = count / 20 + 1

        return Pager(config = PagingConfig(pageSize = 20, enablePlaceholders = false),
            pagingSourceFactory = { ListPagingSource(searchParams, this, lastPage) }).flow
    }

    protected abstract fun countItems(searchParams: SearchParams): Int

    open fun supportsCount(): Boolean {
        return true
    }
}
