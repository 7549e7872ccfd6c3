/*
 * Specializes the base thread list: selection and list editing are disabled, ordinary rows become
 * ThreadItem and updated entries become ThreadHeaderItem headers. Tapping a row goes through
 * startEditItem, and getEditActivityClass returns MbrMessagesActivity for every thread, while the
 * add action starts MbrNewThreadActivity.
 */
package app.messages

import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import com.talronor.erpxt.base.model.MessageThread
import com.talronor.erpxt.base.ui.lists.EmptyStateView
import com.talronor.erpxt.mbr.ui.messenger.messages.MbrMessagesActivity
import com.talronor.erpxt.mbr.ui.messenger.threads.MbrNewThreadActivity
import threadlist.ThreadListFragment as BaseThreadListFragment
import ui.recycler.DataItemAdapter

class ThreadListFragment : BaseThreadListFragment() {
    override fun getEditActivityClass(item: MessageThread?): Class<*> {
        return MbrMessagesActivity::class.java
    }

    private fun openThreadOnClick(thread: MessageThread, view: View) {
        startEditItem(thread)
    }

    override fun canSelectItems(): Boolean {
        return false
    }

    override fun canEditList(): Boolean {
        return false
    }

    override fun createItemHolder(thread: MessageThread): DataItemAdapter<MessageThread, ViewDataBinding> {
        // No logotype bitmap is passed, so ThreadItem builds its icon from a null bitmap; the
        // listener captures this thread.
        return ThreadItem(thread, null, View.OnClickListener {
            view -> openThreadOnClick(thread, view)
        })
    }

    override fun createUpdatedItemHolder(after: MessageThread): DataItemAdapter<MessageThread, ViewDataBinding> {
        return ThreadHeaderItem(after)
    }

    override fun showEmptySubtitle(listEmptyStateView: EmptyStateView?) {
        // A null empty-state view is ignored.
        if (listEmptyStateView != null) {
            listEmptyStateView.setImage(DrawableIds.messagesEmptyImage)
            listEmptyStateView.setTitle(ResourceIds.messagesEmptyTitle)
            listEmptyStateView.setSubtitle(ResourceIds.messagesEmptySubtitle)
        }
    }

    protected override fun startAddActivity() {
        var intent: Intent = Intent(requireContext(), MbrNewThreadActivity::class.java)
        // Base extras are added first, then the office logotype, before the intent is launched for
        // a result.
        putAddExtras(intent)
        intent.putExtra("office_logotype", getOfficeLogotype())
        startAddActivityForResult(intent)
    }
}
