/*
 * Shows message threads in a paged, selectable list, and leaves the per-item holders to
 * subclasses. When the view is created, a background call fetches an office logotype for the
 * thread ID argument and keeps it. The add and edit activities receive that logotype as an extra.
 * Each data load cancels the previous one, collects pages from the view model, inserts an extra
 * holder wherever the sent/received state changes between neighbours, and submits every page to
 * the adapter. The media cache is cleared when the fragment is destroyed.
 */
package threadlist

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.insertSeparators
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.attachment2.MediaCache
import app.attachment2.NewMessageThreadActivity
import app.list.filter.MainListFragment
import app.recycler.SelectableAdapter
import app.resources4.ResourceIds
import com.talronor.erpxt.base.model.MessageThread
import com.talronor.erpxt.base.model.MessageThreadState
import com.talronor.erpxt.base.model.iksiegowosc.Logotype
import com.talronor.erpxt.base.ui.lists.EmptyStateView
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import messages.thread.NewThreadSubjectActivity
import ui.recycler.DataItemAdapter

abstract class ThreadListFragment : MainListFragment<MessageThread, DataItemAdapter<MessageThread, ViewDataBinding>>(){

    private val viewModel by viewModels<ThreadListDataSource>()
    /**
     * Read once from the fragment arguments on first use; -1 when there are no arguments or no
     * "ID" entry.
     */
    private val threadIdLazy by lazy { arguments?.getInt("ID") ?: -1 }

    /**
     * Null until the background fetch succeeds, so add or edit intents built before then carry a
     * null logotype.
     */
    private var officeLogotype: Bitmap? = null


    private var loadJob: Job? = null

    override fun loadData(fts: String?, filter: String?, cachedOrderBy: String?) {

        // Cancelling the earlier job stops a stale search from submitting pages after the new one
        // starts.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch(Dispatchers.Default){
            viewModel.loadList({createItemHolder(it)},fts, filter, cachedOrderBy)
                .map {
                    // Insert an extra holder where the sent/received state changes between neighbours
                    it.insertSeparators { before, after ->
                        if (isItemChanged(before?.data, after?.data)) {
                            // The non-null assertion holds because isItemChanged returns false
                            // whenever after is null.
                            createUpdatedItemHolder(after!!.data)
                        } else {
                            // Returning null means no separator is inserted between these two
                            // items.
                            null
                        }
                    }
                }
                .collectLatest { submitData(it) }
        }

    }

    override fun showEmptySubtitle(listEmptyStateView: EmptyStateView?) {
        listEmptyStateView?.apply {
            setTitle(ResourceIds.threadsEmptyTitle)
            setSubtitle(ResourceIds.threadsEmptySubtitle)
        }
    }

    override fun startAddActivity() {
        val intent = Intent(requireContext(), NewThreadSubjectActivity::class.java)
        putAddExtras(intent)
        intent.putExtra("office_logotype", officeLogotype)
        startAddActivityForResult(intent)
    }

    abstract fun createItemHolder(thread: MessageThread) : DataItemAdapter<MessageThread, ViewDataBinding>
    override fun getEditActivityClass(item: MessageThread?): Class<*> {
        return NewMessageThreadActivity::class.java
    }

    fun getThreadId() = threadIdLazy
    fun getOfficeLogotype() = officeLogotype

    override fun getAdapterForList()= SelectableAdapter<DataItemAdapter<MessageThread, ViewDataBinding>, Any>()

    // The delegated viewModel property has a private getViewModel() of its own on the JVM.
    @JvmName("threadListViewModel")
    protected fun getViewModel() = viewModel

    /**
     * Builds the extra holder that marks a state change, from the thread that follows the change.
     */
    abstract fun createUpdatedItemHolder(after: MessageThread) : DataItemAdapter<MessageThread, ViewDataBinding>

    override fun startEditItem(item: MessageThread?) {
        // A null item opens nothing.
        if(item == null)
            return
        val intent = Intent(requireContext(), getEditActivityClass(item))
        putEditExtras(intent, item)
        intent.putExtra("ID", item.Id)
        intent.putExtra("office_logotype", officeLogotype)
        intent.putExtra("NewMessageThreadSubject", item.Subject)

        // The result for this edit comes back under request code 3006.
        startActivityForResult(intent, 3006)
    }

    fun setOfficeLogotype(logotype: Bitmap?) {
        this.officeLogotype = logotype
    }

    /**
     * A thread is "sent/received" if its state is MessageSent or MessageReceived. Example: before
     * is MessageSent and after is some other state, so oldState is true and newState is false,
     * which gives true. A null before with a present after also gives true, so the first item gets
     * a separator above it.
     */
    protected fun isItemChanged(before: MessageThread?, after: MessageThread?) : Boolean{

        if(after == null)
            return false
        if(before == null)
            return true
        val oldState = before.State.Id == MessageThreadState.MessageSent ||
                before.State.Id == MessageThreadState.MessageReceived
        val newState = after.State.Id == MessageThreadState.MessageSent ||
                after.State.Id == MessageThreadState.MessageReceived
        if( oldState != newState)
            return  true

        return false

    }


    override fun onDestroy() {
        super.onDestroy()
        // Clears every cached media entry, not just the entries loaded by this fragment.
        MediaCache.clearAll()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch(Dispatchers.Default) {

            try {
                // Uses getThreadId(), so without an ID argument the request is made with -1.
                val json = CallSyncExecutor.executeSync(BaseApplication.getSessionState().messengerApi.getLogotype(getThreadId()))
                // The safe call below covers Gson returning null for empty input.
                val logotypeObject: Logotype? = Gson().fromJson(json, Logotype::class.java)
                // Runs on a background thread, so the logotype can appear at any time after the
                // view is created.
                this@ThreadListFragment.setOfficeLogotype(logotypeObject?.getLogotypeBitmap())
            } catch (e: Exception) {
                // Without a logotype the fragment keeps working; officeLogotype simply stays null.
            }
        }
    }

    companion object
}
