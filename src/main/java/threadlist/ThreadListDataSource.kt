/*
 * Supplies message threads to a paged list through a view model whose repository makes blocking
 * calls to the session's messenger API. The view model creates the repository. The repository then
 * answers total-count requests and loads each page by a skip offset and a page size.
 */
package threadlist

import app.activity.BaseApplication
import app.api.CallSyncExecutor
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.MessageThread
import com.talronor.erpxt.base.model.MessageThreadSortType
import com.talronor.erpxt.base.model.MessageThreadStatus
import ui.list.CountListRepository
import ui.list.ListViewModel
import ui.list.SearchParams

class ThreadListDataSource : ListViewModel<MessageThread>() {
    override fun createRepository(): CountListRepository<MessageThread> {
        return ThreadPagingSource()
    }

    internal class ThreadPagingSource : CountListRepository<MessageThread>() {
        override fun countItems(searchParams: SearchParams): Int {
            return CallSyncExecutor.executeSync(BaseApplication.getSessionState()
                .messengerApi.threadsCount).ThreadsCount
        }

        @Throws(ApiException::class)
        override fun loadList(
            searchParams: SearchParams,
            skip: Int,
            reqestedLoadSize: Int
        ): ArrayList<MessageThread> {
            // Threads come sorted by status and then by last modification date, newest first, with
            // no status restriction. Only the filter text from searchParams narrows the result.
            val threads = CallSyncExecutor.executeSync(BaseApplication.getSessionState().messengerApi.getThreads(skip, reqestedLoadSize,
                MessageThreadSortType.StatusAndLastModificationDateDesc,
                MessageThreadStatus.None,searchParams.filter)).Threads
            // A missing Threads field becomes an empty list, so callers never receive null.
            return if (threads == null) ArrayList() else threads
        }
    }

}
