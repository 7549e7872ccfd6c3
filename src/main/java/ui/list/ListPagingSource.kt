/*
 * Pages through a repository with 1-based integer keys and 20 items per page. Each page reads the
 * repository at offset (key - 1) * 20. Paging stops at lastPage or at the first empty page. On an
 * authorization ApiException it opens the app's activity class with session-refresh extras and
 * still reports the load as an error.
 */
package ui.list

import android.content.Intent
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.activity.BaseApplication
import app.activity.AppLog
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.BusinessBase
import com.talronor.erpxt.base.model.user.ApiExceptionType

class ListPagingSource<T : BusinessBase>(
    private var searchParams: SearchParams, private var repo: ListRepository<T>, private val lastPage: Int
) : PagingSource<Int, T>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        // A null key means the initial load, which starts at page 1.
        val pageKey = params.key ?: 1
        return try {
            val possibleNextKey = pageKey + 1
            // For example, page key 3 reads items from offset 40.
            val data = repo.loadList(searchParams, (pageKey - 1) * 20, 20)
            // A lastPage of 0 never equals a key, so only an empty page ends paging then.
            val nextKey = if (pageKey == lastPage || data.isEmpty()) null else possibleNextKey
            val prevKey = if (pageKey == 1) null else pageKey - 1
            LoadResult.Page(data, prevKey, nextKey)

        } catch (e: Exception) {
            if (isAuthError(e)) {
                AppLog.logMessage("listPagingSource: $e")
                val activity = BaseApplication.getCurrentActivity()
                val intent = Intent(activity, BaseApplication.getActivityClass())
                intent.putExtra("Logout", false)
                intent.putExtra("RefreshLoginSession", true)
                // This cast only runs after isAuthError has confirmed that e is an ApiException.
                val exceptionType = (e as ApiException).exceptionType
                if (exceptionType == ApiExceptionType.ServiceUnavailable) {
                    // When the service is unavailable, the activity starts as a new task and the
                    // existing back stack is cleared.
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    intent.putExtra("ServiceUnavailable", true)
                }
                BaseApplication.getCurrentActivity().startActivity(intent)

                if (exceptionType == ApiExceptionType.ServiceUnavailable) {
                    // The empty page is built here, but the error result below is what gets returned
                    LoadResult.Page(
                        data = emptyList(), prevKey = if (pageKey == 1) null else pageKey - 1, nextKey = null
                    )
                }

            }
            // Every caught exception, whether or not it is an auth error, is returned as an error
            // result.
            LoadResult.Error(e)
        }
    }

    /**
     * Recovers the key of the page nearest the anchor from the neighbouring pages' keys. It
     * returns null when there is no anchor, which makes load restart at page 1.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPageIndex = state.pages.indexOf(state.closestPageToPosition(anchorPosition))
            state.pages.getOrNull(anchorPageIndex + 1)?.prevKey
                ?: state.pages.getOrNull(anchorPageIndex - 1)?.nextKey
        }
    }

    fun isAuthError(exception: Exception): Boolean {
        if (exception !is ApiException)
            return false
        return exception.isAuthorizationError()
    }

}
