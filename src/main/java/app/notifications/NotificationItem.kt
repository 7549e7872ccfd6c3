/*
 * Presents one push notification in the shared description row layout, acting as its own binding
 * model through ItemSummary. Null custom title or body become empty strings, the label is the
 * relative creation date and the leading icon is hidden on every bind.
 */
package app.notifications

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.ui.hideGone
import app.ui.image.DateFormatter
import com.talronor.erpxt.base.model.fcm.PushNotification
import app.ui.binding.DescriptionItemBinding as MessageThreadItemBinding
import content.summary.ItemSummary
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

/**
 * Notification item with custom adapter data transfer object
 */
class NotificationItem(
    private val notification: PushNotification
) : DataItemAdapter<PushNotification, ViewDataBinding>(notification), ItemSummary {

    // ============================================================================================
    // OVERRIDES
    // ============================================================================================

    override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        // The holder's binding must be the one inflated by createItemView, otherwise the cast
        // throws ClassCastException.
        val viewBinding : MessageThreadItemBinding = holder.binding as MessageThreadItemBinding
        viewBinding.setModel(this)
        viewBinding.leadingIcon.hideGone()
    }

    override fun createItemView(viewGroup: ViewGroup): ViewDataBinding {
        return MessageThreadItemBinding.inflate(getLayoutInflater(viewGroup), viewGroup, false)
    }

    // ============================================================================================
    // ITEM ADAPTER
    // ============================================================================================

    override fun getCount(): Int = if (!notification.NotificationRead) 0 else 4

    override fun getDescription(): String = notification.CustomBody ?: ""

    override fun getTitle(): String = notification.CustomTitle ?: ""

    override fun getLabel(): String {
        // Formats CreationDate in relative form, passing false as the second formatter flag.
        return DateFormatter.formatRelativeDate(notification.CreationDate, false)
    }
}
