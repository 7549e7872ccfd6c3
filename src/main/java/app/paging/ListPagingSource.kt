/*
 * Loads list pages for the Paging library by running a ListApi call synchronously and turning
 * 1-based page numbers into offsets of 20 items. Next and previous keys come from the server's
 * total count. On an authorization failure it opens the app's activity to refresh the login
 * session. If the service is unavailable, paging ends with an empty page instead of an error.
 */
package app.paging

import android.content.Intent
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.support2.logDebug
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.BusinessBase
import com.talronor.erpxt.base.model.listData.SummarizedListData
import com.talronor.erpxt.base.model.user.ApiExceptionType
import ui.list.SearchParams

class ListPagingSource<TItem : BusinessBase>(private val searchParams: SearchParams, private val repo: ListApi<TItem>) : PagingSource<Int, TItem>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, TItem> {

        // A null key on the first load means page 1.
        val page = params.key ?: 1 //page indexed from 1 for API
        logDebug("ListPagingSourceXt::load")

        return try {
            if (searchParams.fts.isNullOrEmpty()) searchParams.fts = null

            // Page 3 requests skip 40, take 20. This size must stay equal to the 20 used for
            // pageCount below.
            val result = CallSyncExecutor.executeSync(
                repo.fetchPage(searchParams,(page - 1) * 20, 20)
            ) as SummarizedListData<TItem>

            var itemsCount = result.count
            // Integer division plus one: a count of 45 gives 3, so page 3 holds 5 items and gets
            // no next key. A count of 40 also gives 3; page 3 then comes back empty, which also
            // ends paging.
            val pageCount  = itemsCount / 20 + 1 //page count indexed from 1
            logDebug("ListPagingSourceXt::ItemsCount: $itemsCount | pageCount: $pageCount")

            LoadResult.Page(
                data = result.data,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (result.data.isEmpty() || page == pageCount) null else page + 1
            )
        } catch (e: Exception) {
            logDebug("ListPagingSourceXt::$e")
            // Only an ApiException can pass this check, which is why the cast below holds.
            if (isAuthorizationError(e))
            {
                logDebug("ListPagingSourceXt::isAuthorizationError")
                //start the application's activity with a request to refresh the login session
                val intent = Intent(BaseApplication.getCurrentActivity(), BaseApplication.getActivityClass())
                intent.putExtra("Logout", false)
                intent.putExtra("RefreshLoginSession", true)
                if ((e as ApiException).exceptionType == ApiExceptionType.ServiceUnavailable) {
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("ServiceUnavailable", true)
                }
                BaseApplication.getCurrentActivity().startActivity(intent)
                // An empty page with no next key stops further loads while the login screen is
                // open. Other authorization errors fall through to LoadResult.Error.
                if (e.exceptionType == ApiExceptionType.ServiceUnavailable) { //after login screen will be open remained items from current page
                    return LoadResult.Page(
                        data = mutableListOf<TItem>(),
                        prevKey = if (page == 1) null else page - 1,
                        nextKey = null
                    )
                }
            }
            logDebug("ListPagingSourceXt::Error")
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, TItem>): Int? {
        val anchorPosition = state.anchorPosition  ?: return null

        // The page after the anchor's page has a prevKey equal to the anchor page's key; failing
        // that, the page before has it as nextKey. With pages 1, 2, 3 and the anchor in page 2,
        // this returns 2. With only one page loaded, both lookups miss and the refresh starts
        // again at page 1.
        val anchorPage = state.pages.indexOf(state.closestPageToPosition(anchorPosition))
        val prepend = state.pages.getOrNull(anchorPage + 1)
        if (prepend?.prevKey != null) return prepend.prevKey

        val append = state.pages.getOrNull(anchorPage - 1)
        return append?.nextKey
    }

    fun isAuthorizationError(exception: Exception): Boolean {
        if (exception !is ApiException) return false

        return exception.isAuthorizationError()
    }
}
