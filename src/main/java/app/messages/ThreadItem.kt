/*
 * Adapts one message thread to a description-style list row: the binding takes this object as its
 * model and reads title, description, count and label through the ItemSummary methods.
 * bindViewHolder also sets the leading logotype image and attaches the click listener supplied by
 * the owner.
 */
package app.messages

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.activity.BaseApplication
import app.ui.image.DateFormatter
import app.ui.image.LogotypeHelper
import com.talronor.erpxt.base.model.MessageThread
import app.ui.binding.DescriptionItemBinding as MessageThreadItemBinding
import content.summary.ItemSummary
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

class ThreadItem(
    private val thread: MessageThread,
    private val officeLogotypeBitmap: Bitmap? = null,
    private val onClickListener: (View.OnClickListener)
) : DataItemAdapter<MessageThread, ViewDataBinding>(thread), ItemSummary {

    override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        var viewBinding: MessageThreadItemBinding = holder.binding as MessageThreadItemBinding
        viewBinding.setModel(this)
        // Runs after setModel on the same binding; the drawable is built from
        // officeLogotypeBitmap, which may be null, and the current activity held by
        // BaseApplication.
        bindOfficeLogotype(holder)
        holder.itemView.setOnClickListener(onClickListener)
    }

    override fun createItemView(viewGroup: ViewGroup): ViewDataBinding {
        return MessageThreadItemBinding.inflate(getLayoutInflater(viewGroup), viewGroup, false)
    }

    private fun bindOfficeLogotype(holder: BindingViewHolder<ViewDataBinding>) {
        var viewBinding: MessageThreadItemBinding = holder.binding as MessageThreadItemBinding
        viewBinding.leadingIcon.setImageDrawable(LogotypeHelper.createLogotypeDrawable(officeLogotypeBitmap, BaseApplication.getCurrentActivity()))
    }

    override fun getDescription(): String {
        return thread.LastMessageContent
    }

    override fun getCount(): Int {
        // An unread thread reports 0 and a read one 4.
        return if (!thread.WasReaded) 0 else 4
    }

    override fun getTitle(): String {
        return thread.Subject
    }

    override fun getLabel(): String {
        // The label shows the thread's last modification date in relative form.
        return DateFormatter.formatRelativeDate(thread.LastModificationDate, false)
    }
}
