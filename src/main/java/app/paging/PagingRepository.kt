/*
 * Turns a ListApi subclass into a flow of paged data, using 20-item pages with placeholders.
 */
package app.paging

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.talronor.erpxt.base.model.BusinessBase
import kotlinx.coroutines.flow.Flow
import ui.list.SearchParams

abstract class PagingRepository<TItem : BusinessBase> : ListApi<TItem> {

    fun createPager(searchParams: SearchParams): Flow<PagingData<TItem>> {

        // A fresh source is built on each invalidation, reading the same searchParams. pageSize 20
        // matches ListPagingSource's fixed size.
        return Pager(
            initialKey = null,
            config = PagingConfig(pageSize = 20, enablePlaceholders = true),
            pagingSourceFactory = { ListPagingSource(searchParams, this) }
        ).flow
    }
}
