/*
 * Supplies the notification list with pages. The list view model gets a repository from
 * createRepository. The repository's countItems asks the server how many notifications match the
 * filter, and its loadList fetches one page of them. Both go through the session's notification
 * API with the same filter text, so the count and the pages describe the same set.
 */
package ui.notifications

import app.activity.BaseApplication
import app.api.CallSyncExecutor
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.fcm.PushNotification
import ui.list.CountListRepository
import ui.list.ListViewModel
import ui.list.SearchParams

/**
 * Pages of the user's push notifications as the server keeps them.
 */
class PushNotificationsDataSource : ListViewModel<PushNotification>() {
    override fun createRepository(): CountListRepository<PushNotification> {
        return NotificationPagingSource()
    }

    internal class NotificationPagingSource : CountListRepository<PushNotification>() {
        override fun countItems(searchParams: SearchParams): Int {
            return CallSyncExecutor.executeSync(BaseApplication.getSessionState()
                .notificationApi.getNotificationsCount(searchParams.filter))
        }

        @Throws(ApiException::class)
        override fun loadList(
            searchParams: SearchParams,
            skip: Int,
            reqestedLoadSize: Int
        ): ArrayList<PushNotification> {
            // skip counts the notifications already loaded: a skip of 40 with a load size of 20
            // asks for the 41st to 60th.
            val notifications = CallSyncExecutor.executeSync(BaseApplication.getSessionState()
                .notificationApi.getNotifications(skip, reqestedLoadSize, searchParams.filter))
            // A missing list is treated as an empty page.
            return if (notifications == null) ArrayList() else ArrayList(notifications)
        }
    }
}
