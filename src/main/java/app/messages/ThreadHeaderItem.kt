/*
 * Renders a list header row for a message thread, choosing the closed or active threads heading
 * from the thread's state. The binding is cast from the holder in bindViewHolder and must be the
 * text binding inflated by createItemView, reported under view type 1.
 */
package app.messages

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.resources4.ResourceIds
import com.talronor.erpxt.base.model.MessageThread
import com.talronor.erpxt.base.model.MessageThreadState
import app.ui.binding.TextBinding as ListHeaderBinding
import ui.recycler.BindingViewHolder
import ui.recycler.DataItemAdapter

class ThreadHeaderItem(private val thread: MessageThread) : DataItemAdapter<MessageThread, ViewDataBinding>(thread) {
    private lateinit var viewBinding: ListHeaderBinding

    override fun bindViewHolder(holder: BindingViewHolder<ViewDataBinding>) {
        viewBinding = holder.binding as ListHeaderBinding
        val context: Context = holder.itemView.context
        // Any state id other than MessageClosed shows the active heading.
        viewBinding.setValue(context.getString(if (thread.State.Id == MessageThreadState.MessageClosed) ResourceIds.closedThreadsHeader else ResourceIds.activeThreadsHeader))
    }

    override fun createItemView(viewGroup: ViewGroup): ListHeaderBinding {
        return ListHeaderBinding.inflate(getLayoutInflater(viewGroup), viewGroup, false)
    }

    override fun getItemViewType(): Int {
        return 1
    }
}
