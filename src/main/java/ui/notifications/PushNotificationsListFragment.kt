package ui.notifications

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.insertSeparators
import app.list.filter.MainListFragment
import app.recycler.SelectableAdapter
import com.talronor.erpxt.base.model.fcm.PushNotification
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ui.recycler.DataItemAdapter

/**
 * List of push notifications. Subclasses supply the row for a notification and the header put
 * wherever the read state changes between neighbours; a tapped notification goes to onItemClick
 * instead of an edit screen.
 */
abstract class PushNotificationsListFragment :
    MainListFragment<PushNotification, DataItemAdapter<PushNotification, ViewDataBinding>>() {

    private val viewModel by viewModels<PushNotificationsDataSource>()

    abstract fun createItemHolder(pushNotification: PushNotification): DataItemAdapter<PushNotification, ViewDataBinding>

    abstract fun createChangedViewHolder(after: PushNotification): DataItemAdapter<PushNotification, ViewDataBinding>

    abstract fun onItemClick(pushNotification: PushNotification?)

    private var loadJob: Job? = null

    override fun loadData(fts: String?, filter: String?, cachedOrderBy: String?) {
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.Default) {
            viewModel.loadList({ createItemHolder(it) }, fts, filter, cachedOrderBy)
                .map {
                    it.insertSeparators { before, after ->
                        if (isReadStateChanged(before?.data, after?.data)) createChangedViewHolder(after!!.data) else null
                    }
                }
                .collectLatest { submitData(it) }
        }
    }

    /**
     * The first notification always gets a header; after that, only a change between read and
     * unread does.
     */
    private fun isReadStateChanged(before: PushNotification?, after: PushNotification?): Boolean {
        if (after == null)
            return false
        if (before == null)
            return true
        return before.NotificationRead != after.NotificationRead
    }

    override fun getAdapterForList() = SelectableAdapter<DataItemAdapter<PushNotification, ViewDataBinding>, Any>()

    /**
     * Notifications have no edit screen; onItemClick decides what a tap opens.
     */
    override fun getEditActivityClass(item: PushNotification?): Class<*>? = null

    override fun startEditItem(item: PushNotification?) {
        onItemClick(item)
    }
}
