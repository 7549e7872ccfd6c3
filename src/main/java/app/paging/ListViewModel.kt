/*
 * Gives list screens a paged stream of adapter items. It fills in the search parameters, asks the
 * subclass's repository for a pager, and maps each loaded item through the caller's factory.
 */
package app.paging

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import androidx.paging.map
import com.talronor.erpxt.base.model.BusinessBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ui.list.SearchParams
import ui.recycler.DataItemAdapter

abstract class ListViewModel<T : BusinessBase> : ViewModel() {

    private val repository: PagingRepository<T> by lazy { createRepository() }
    /**
     * One instance is shared by every loadList call and by the paging sources built from it. A
     * later call therefore changes the parameters that an earlier flow's reloads use.
     */
    private val searchParams: SearchParams by lazy { SearchParams()   }

    protected abstract fun createRepository(): PagingRepository<T>

    fun <LIST_ITEM : DataItemAdapter<T, *>> loadList(
        createListItem: (T) -> (LIST_ITEM),
        fts: String? = null,
        filter: String? = null,
        orderBy: String? = "Name",
        bundle: Bundle? = null
    ): Flow<PagingData<LIST_ITEM>> {
        searchParams.fts = fts
        searchParams.filter = filter
        searchParams.orderBy = orderBy
        searchParams.extras = bundle

        val pagingFlow = repository.createPager(searchParams)
        // Mapping runs on each emitted PagingData, only while the returned flow is collected.
        return object : Flow<PagingData<LIST_ITEM>> {
            override suspend fun collect(collector: FlowCollector<PagingData<LIST_ITEM>>) {
                pagingFlow.collect { value: PagingData<T> ->
                    collector.emit(value.map { item: T -> createListItem(item) })
                }
            }
        }
    }
}
