/*
 * Gives list screens a paged flow of adapter items built from a lazily created repository.
 */
package ui.list

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import androidx.paging.map
import com.talronor.erpxt.base.model.BusinessBase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ui.recycler.DataItemAdapter

abstract class ListViewModel<T : BusinessBase> : ViewModel() {
    /**
     * Created once per view model on first use.
     */
    private val repository: ListRepository<T> by lazy { createRepository() }
    private val searchParams: SearchParams by lazy { SearchParams() }

    protected abstract fun createRepository(): ListRepository<T>

    fun <LIST_ITEM : DataItemAdapter<T, *>> loadList(
        createListItem: (T) -> LIST_ITEM,
        fts: String? = null,
        filter: String? = null,
        orderBy: String? = "Name",
        bundle: Bundle? = null,
    ): Flow<PagingData<LIST_ITEM>> {
        // The same SearchParams object is overwritten on each call. Paging sources from earlier
        // flows hold this object, so their later loads use the new values.
        searchParams.fts = fts
        searchParams.filter = filter
        searchParams.orderBy = orderBy
        searchParams.extras = bundle

        // Each loaded item is wrapped by createListItem as the page is emitted.
        return repository.listFlow(searchParams).map { pagingData ->
            pagingData.map { createListItem(it) }
        }
    }
}
