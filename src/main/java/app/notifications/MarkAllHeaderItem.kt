/*
 * Draws the notification list header: its text reflects whether the given notification is read,
 * and its second text view acts as a mark-all-as-read action that calls the supplied callback.
 */
package app.notifications

import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ResourceUtils
import app.generated.res.StringRes
import app.ui.hideGone
import app.ui.show
import com.talronor.erpxt.base.model.fcm.PushNotification
import app.ui.binding.SummaryBinding as ListHeaderWithOptionBinding
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

class MarkAllHeaderItem(
    private val pushNotification: PushNotification,
    private val onMarkAllAsRead: () -> Unit
) : DataItemAdapter<PushNotification, ViewDataBinding>(pushNotification) {

    private lateinit var viewBinding: ListHeaderWithOptionBinding

    override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        viewBinding = holder.binding as ListHeaderWithOptionBinding
        val read = pushNotification.NotificationRead
        viewBinding.setValue(
            if (read) ResourceUtils.getResourceString(StringRes.allNotificationsReadHeader)
            else ResourceUtils.getResourceString(StringRes.unreadNotificationsHeader)
        )
        val view = viewBinding.secondTextView
        // Both branches set visibility, so a recycled view never keeps the state from its previous
        // binding.
        if (read) view.hideGone()
        else view.show()
        // The click listener is set even when the view is hidden; the view argument is ignored.
        viewBinding.secondTextView.setOnClickListener(::onMarkAllClick)
    }

    private fun onMarkAllClick(view: View?) {
        onMarkAllAsRead()
    }

    override fun createItemView(viewGroup: ViewGroup): ListHeaderWithOptionBinding {
        return ListHeaderWithOptionBinding.inflate(getLayoutInflater(viewGroup), viewGroup, false)
    }

    override fun getItemViewType(): Int = 1
}
