/*
 * Defines the contract for list sources. The first function provides the paged stream. The second
 * loads one slice by offset and size and may throw ApiException.
 */
package ui.list

import androidx.paging.PagingData
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.BusinessBase
import kotlinx.coroutines.flow.Flow

interface ListRepository<T : BusinessBase> {
    fun listFlow(searchParams: SearchParams): Flow<PagingData<T>>

    @Throws(ApiException::class)
    fun loadList(searchParams: SearchParams, skip: Int, reqestedLoadSize: Int): List<T>
}
