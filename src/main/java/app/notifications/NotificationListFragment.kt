/*
 * Shows push notifications in a list where selection and editing are disabled, with a header that
 * can mark every unread notification as read. Tapping an unread notification first sends a
 * mark-read request for it and routes it from that request's callback; a read one is routed at
 * once. Routing by PushNotificationType opens taxes and fees, payment details fetched through a
 * dashboard request, or the customer list, and otherwise reloads the list. Both nested requests
 * build their Retrofit calls from the session state held by BaseApplication.
 */
package app.notifications

import android.content.Intent
import androidx.databinding.ViewDataBinding
import app.activity.BaseApplication
import app.menu.RestRequest
import com.talronor.erpxt.base.model.MbrDashboardData
import com.talronor.erpxt.base.model.fcm.PushNotification
import com.talronor.erpxt.mbr.ui.customer.list.MbrCustomerListActivity
import com.talronor.erpxt.mbr.ui.dashboard.taxes_and_fees.MbrPaymentDetailsActivity
import com.talronor.erpxt.mbr.ui.dashboard.taxes_and_fees.listdata.MbrTaxesAndFeesActivity
import retrofit2.Call
import ui.notifications.PushNotificationsListFragment
import ui.recycler.DataItemAdapter

class NotificationListFragment : PushNotificationsListFragment() {

    // ============================================================================================
    // IMPLEMENTATIONS
    // ============================================================================================

    class DashboardDataRequest(private val id: Int) : RestRequest<MbrDashboardData>() {
        /**
         * The id is sent in its decimal string form, e.g. 42 becomes "42".
         */
        override fun createCall(): Call<MbrDashboardData> {
            return BaseApplication.getSessionState().dashboardApi.getById("$id")
        }
    }

    class MarkAllReadRequest(private val pushNotificationList: List<PushNotification>) : RestRequest<Void>() {
        override fun createCall(): Call<Void> {
            // Sends the whole list in one call, whether it holds one notification or many.
            return BaseApplication.getSessionState().notificationApi.markAllRead(pushNotificationList)
        }
    }

    // ============================================================================================
    // OVERRIDES
    // ============================================================================================

    override fun canSelectItems(): Boolean = false

    override fun canEditList(): Boolean = false

    override val isReadOnly: Boolean get() = true

    override fun createItemHolder(pushNotification: PushNotification): DataItemAdapter<PushNotification, ViewDataBinding> {
        getSelectedItems()
        return NotificationItem(pushNotification)
    }

    override fun createChangedViewHolder(after: PushNotification): DataItemAdapter<PushNotification, ViewDataBinding> {
        return MarkAllHeaderItem(after) { markAll() }
    }

    override fun onItemClick(pushNotification: PushNotification?) {
        if (pushNotification == null) {
            return
        }
        val request: MarkAllReadRequest = MarkAllReadRequest(listOf<PushNotification>(pushNotification))
        if (!pushNotification.NotificationRead) {
            // Routing runs from the request's callback rather than right away.
            request.execute({ v -> markReadAndHandle(pushNotification, v) })
        } else {
            handleNotification(pushNotification)
        }
    }

    // ============================================================================================
    // PRIVATE
    // ============================================================================================

    private fun markAll() {
        val mbrPushNotifications: MutableList<PushNotification> = ArrayList<PushNotification>()
        // Walks every adapter position, collecting only unread notifications; positions whose
        // selectable item or data is null are skipped.
        val count: Int = adapter.itemCount
        for (i in 0 until count) {
            val item = adapter.getSelectableItem(i)?.data
            if (item != null && !item.NotificationRead) {
                mbrPushNotifications.add(item)
            }
        }
        // execute request
        val request: MarkAllReadRequest = MarkAllReadRequest(mbrPushNotifications)
        // After the request the list is reloaded, so the shown read states come from a fresh load.
        request.execute({ _ -> reloadList() })
    }

    private fun markReadAndHandle(notification: PushNotification, v: Void?) {
        handleNotification(notification)
    }

    private fun handleNotification(notification: PushNotification) {
        when (notification.PushNotificationType) {
            // Types 1 to 4 with DocumentId 0 open the taxes and fees list; a nonzero id, e.g. 7,
            // first fetches dashboard data for 7 and then opens its payment details.
            1, 2, 3, 4 -> {
                if (notification.DocumentId == 0) {
                    startActivity(Intent(requireContext(), MbrTaxesAndFeesActivity::class.java))
                } else {
                    val request: DashboardDataRequest = DashboardDataRequest(notification.DocumentId)
                    request.execute({ data -> openPaymentDetails(data) })
                }
            }

            17 -> {
                startActivity(Intent(requireContext(), MbrCustomerListActivity::class.java))
            }

            // Type 0 reloads only when the object's NotificationRead is false; any other unlisted
            // type, e.g. 5, reloads unconditionally.
            0 -> {
                if (!notification.NotificationRead) {
                    reloadList()
                }
            }

            else -> reloadList()
        }
    }

    private fun openPaymentDetails(payment: MbrDashboardData) {
        val intent: Intent = Intent(requireContext(), MbrPaymentDetailsActivity::class.java)
        // The payment id number is narrowed with toInt before going under "ID"; isReadOnly is
        // always true here, so "ReadOnly" is always true.
        intent.putExtra("ID", payment.getIdNumber().toInt())
        intent.putExtra("ReadOnly", isReadOnly)
        intent.putExtra("MbrPayment", payment)
        startActivity(intent)
    }
}
