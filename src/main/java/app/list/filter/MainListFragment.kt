package app.list.filter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.AppLog
import app.activity.BaseApplication
import app.data2.PrefixedPreferenceStore
import app.dialog2.AppVersionChecker
import app.forms.AddNewItem
import app.forms.DrawableListItem
import app.recycler.RetryFooterAdapter
import app.recycler.SelectableAdapter
import app.rating.RatingDialog
import app.rating.RatingManager
import app.resources4.R
import app.session.AppState
import app.support.ChangeType
import app.support.KeyboardHelper
import app.support2.logDebug
import app.toolbar.FragmentToolbarManager
import app.toolbar.ToolbarConfig
import app.ui.binding2.EmptyStateListBinding
import app.ui.hide
import ui.recycler.BaseListAdapter
import ui.recycler.DataItemAdapter
import app.ui2.FadeAnimations
import app.ui2.LoadingStateController
import app.ui2.MenuActionItem
import app.support.FilterUtils
import app.util.thread.UiThread
import advance.MenuEditableTypes
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.BusinessBase
import com.talronor.erpxt.base.model.permissions.EditableType
import com.talronor.erpxt.base.model.user.ApiExceptionType
import com.talronor.erpxt.base.ui.base.activities.OpBaseActivity
import com.talronor.erpxt.base.ui.fragment.FragmentWithToolbarBase
import com.talronor.erpxt.base.ui.lists.EmptyStateView
import com.talronor.erpxt.mbr.ui.common.filter.MbrFilterActivity
import com.talronor.erpxt.base.ui.navigation_drawer.MenuActionToDo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

/**
 * Base fragment for paged entity lists. Wires together a RecyclerView,
 * item selection, the filter panel, toolbar search and the paging load
 * states of the subclass [adapter].
 *
 * Subclasses must supply [getAdapterForList], [loadData] and
 * [getEditActivityClass].
 *
 * @param TEntity the business entity type backing each row.
 * @param TListItem the adapter item type emitted by [getAdapterForList].
 */
abstract class MainListFragment<TEntity : BusinessBase, TListItem : BaseListAdapter<*>> : FragmentWithToolbarBase(),
        ListRefreshable<TEntity>,
        ListNavigation {

    /**
     * This is a one-shot flag that onCreateOptionsMenu consumes.
     */
    private var optionsMenuSuppressed = false

    private lateinit var viewBinding: EmptyStateListBinding

    private var fab: AddNewFabController? = null

    /** Paged list adapter holding the items and their selection. */
    protected lateinit var adapter: SelectableAdapter<TListItem, *>

    private var listHelper: ListMenuFactory<TEntity>? = null

    /** The RecyclerView bound in [setupList]. */
    protected lateinit var listView: RecyclerView

    private lateinit var emptyState: View

    /**
     * Set at the end of setupList. It gates load-state handling and isListReady.
     */
    private var listInitialized = false

    private var reloadingData = false

    private var animationEnabled = false
    /**
     * Set by setNeedReload and cleared in submitData.
     */
    private var needReloadListData = false
    private var hasActiveFilter = false

    /** Helper that swaps between the loading indicator and the empty-state view. */
    protected lateinit var refreshProgressManager: LoadingStateController

    private var filterBound = false
    private var currentFilter: String = ""

    private val extraFilter: String = ""

    /** Owns the user-facing filter values (FTS text, saved filters). */
    protected val filterState: FilterBag by lazy { createFilterState() }

    private val deleteHelperLazy: ItemsRemovalAction<TEntity>? by lazy { createDeleteHelper() }

    /** The add-new row the list shows above the results of a search. */
    protected val listController: AddNewItem<TEntity> by lazy { createListController() }

    private val itemAnimator = DefaultItemAnimator()

    /**
     * -1 means no pending scroll, and 0 means scroll to the top after the next page load. Any
     * other value is the last recorded position.
     */
    private var lastItemPosition = -1

    private var selectionEnabled = true

    private val progressInfoLazy by lazy { PrefixedPreferenceStore(screenTag) }

    open fun getDefaultOrderBy(): String? = "Name"

    protected fun resetLastItemPosition() {
        lastItemPosition = -1
    }

    /** Clears the stored filter when the list runs in lookup mode. */
    private fun clearSearchState() {
        // Only lookup lists forget the stored filter. Normal lists keep their search text across
        // visits.
        if (!isLookupMode) return
        filterState.clearFilter()
    }

    private fun returnItemAndFinish(itemId: Int, item: TEntity?) {
        clearSearchState()
        hideKeyboard()
        toolbarManager.closeSearch()
        AppLog.logMessage("returnIdAndClose: $itemId")
        val conData = Bundle()
        conData.putInt("ID", itemId)
        putResultExtras(conData, item)
        val retIntent = Intent()
        retIntent.putExtras(conData)
        mainListActivity.handleActivityResult(Activity.RESULT_OK, retIntent)
    }

    /** Returns only the id of the item to the caller. */
    private fun returnIdAndClose(itemId: Int) {
        returnItemAndFinish(itemId, null)
    }

    private fun setupFilterState() {
        // This is re-evaluated on every call, even when the panel is already bound.
        hasActiveFilter = filterState.filterText.isNotEmpty()
        if (filterBound) {
            return
        }
        initFilterPanel()
        // Lookup lists do not restore the saved search text into the toolbar.
        if (!isLookupMode) {
            applySavedFilter()
        }
    }

    /** Puts the saved search text back into the toolbar search. */
    private fun applySavedFilter() {
        currentFilter = filterState.filterText
        if (currentFilter.isNotEmpty()) {
            toolbarManager.setSearchQuery(currentFilter)
        }
    }

    private fun openSearchIfAdded() {
        if (isAdded) {
            toolbarManager.openSearch()
        }
    }

    /** Update local search text and persist saved-filter values unless the list is in lookup mode. */
    private fun applyUserFilter(value: String?) {
        currentFilter = value.orEmpty()
        // Lookup mode never persists the search text, and a detached fragment keeps it only
        // locally.
        if (isAdded && !isLookupMode) {
            filterState.saveFilterText(currentFilter)
        }
    }

    /** Shows the app rating dialog when it is due and the list is not in lookup mode. */
    private fun showAppRatingDialog() {
        // The conditions short-circuit left to right. The rating counter is incremented only when
        // rating is enabled and the list is not in lookup mode. The tag lookup stops a second
        // dialog from being stacked on repeated resumes.
        if (BaseApplication.getAppComponents().getMenuState().isRatingDialogEnabled() && !isLookupMode && RatingManager.incrementRatingCounter(context) && parentFragmentManager.findFragmentByTag("APP_RATING_DIALOG") == null) {
            RatingDialog().show(parentFragmentManager, "APP_RATING_DIALOG")
        }
    }

    /**
     * Begin user-visible data loading. Shows the refresh progress, runs
     * [loadInitialData] in a view-lifecycle-scoped coroutine, then calls
     * [refreshAfterLoad] when requested.
     */
    protected fun runBackgroundTasks(refreshWhenDone: Boolean = true) {
        // The coroutine belongs to the view lifecycle and is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            onStartProgress(false)
            // Only ApiException is handled. Any other exception leaves the coroutine before the
            // progress is stopped and before refreshAfterLoad runs.
            try {
                loadInitialData()
            } catch (e: ApiException) {
                onApiError(e)
            }
            onStopProgress()
            if (refreshWhenDone) {
                refreshAfterLoad()
            }
        }
    }

    /** Wire FAB click to "create new item". Override for custom behaviour. */
    protected open fun setupAddNewFab(addNewFAB: AddNewFabController) {
        addNewFAB.setOnAddClickListener({ onAddNewItem() })
    }

    protected open fun initAddNewFab() {
        // Read-only lists get no FAB. fab stays null, so onResume calls this again on every
        // resume.
        if (isReadOnly) return
        fab = AddNewFabController(this)
        setupAddNewFab(fab!!)
    }

    private fun setupListCallbacks() {
        // A tap toggles the selection while selection is active; otherwise it opens or returns the item.
        adapter.setClickListener(object : SelectableAdapter.OnItemClickListener {
            // While the toolbar is in selection mode and selection is enabled, a tap toggles the
            // row. Otherwise the row is opened, or returned in lookup mode.
            override fun onItemClick(position: Int) = if (isSearchActive && isSelectionEnabled()) changeItemSelected(position) else onItemClicked(position)
        })

        adapter.setSelectionListener(object : SelectableAdapter.OnSelectionListener {
            override fun onSelectionChanged(position: Int) {
                if (!isSelectionEnabled()) return
                // In lookup mode, selecting a row returns it to the caller instead of marking it.
                if (isLookupMode) returnItemAtPositionAndClose(position) else changeItemSelected(position)
            }
        })
    }

    /** In lookup mode the selected item is returned to the caller activity. */
    private fun returnItemAtPositionAndClose(position: Int) {
        logDebug("returnItemAndClose::position: $position")
        val item = getItemAt(position) ?: return
        // The entity id is returned as an Int under the "ID" key.
        returnItemAndFinish(item.idNumber.toInt(), item)
    }

    /** Restores the item animator and updates the empty state. */
    private fun updateEmptyStateFor() {
        if (listView.getItemAnimator() == null) {
            listView.setItemAnimator(itemAnimator)
        }
        // A count of 0 or less shows the empty state.
        updateEmptyState(emptyState, adapter.getItemCount() <= 0)
    }

    private fun reloadFromFilterChange() {
        reloadListItems(true)
        fab?.showIfNotSuppressed()
    }

    /** Clears the toolbar selection if active. */
    private fun resetSearchAdapter() {
        toolbarManager.clearSelectionIfActive()
    }

    /** Clears the selection and remembers the scroll position. */
    private fun resetScrollPosition() {
        updateLastItemPosition()
        toolbarManager.clearSelectionIfActive()
    }

    private fun onEditItemAt(position: Int) {
        startEditItem(getItemAt(position))
    }

    private fun postStartRefreshProgress() {
        listView.post { startRefreshProgress() }
    }

    /** Start refreshing progress without blocking UI. */
    private fun startRefreshProgress() {
        refreshProgressManager.showProgress(R.string.refreshing)
    }

    /** Posts the stop refresh progress action. */
    private fun postStopRefreshProgress() {
        listView.post { stopRefreshProgress() }
    }

    /** Stop refreshing progress without blocking UI. */
    private fun stopRefreshProgress() {
        // A delayed show still pending is dropped (hideDelayed), so a load that ends first leaves the list shown.
        refreshProgressManager.hideDelayed()
        refreshProgressManager.hideProgressDialog()
    }

    /** Reload the list items if the fragment is currently added. */
    private fun reloadIfAttached() {
        if (isAdded) {
            reloadListItems(false)
        }
    }

    fun reloadList() {
        reloadListItems(false)
    }

    /** Leaves selection mode and clears the selection. */
    override fun refresh() {
        fab?.showIfNotSuppressed()
        toolbarManager.setMultiSelect(false)
        adapter.clearSelection()
        // The animator is removed before every row is rebound, so clearing the selection does not
        // animate. It is put back in updateEmptyStateFor or submitData.
        listView.setItemAnimator(null)
        adapter.notifyItemRangeChanged(0, adapter.getItemCount())
    }

    /**
     * Every selected item must be a DataItemAdapter whose data is a TEntity, or the cast throws.
     */
    open fun getSelectedItems(): List<TEntity> =
        adapter.selectedItems.map { (it as DataItemAdapter<*, *>).data as TEntity }

    /** Drops the search text and closes the search before the filter dialog opens. */
    override fun openFilterDialog() {
        logDebug("MainListFragment::onFilterDialogOpen")
        // Clear search view on filter dialog
        applyUserFilter("")
        hideKeyboard()
        toolbarManager.closeSearch()
        if (!BaseApplication.isBusy()) fab?.show()
        openFilterScreen()
    }

    /** The filter screen of the list's bag: it stores the edited filter in the bag; the list reloads on return (3002). */
    protected open fun openFilterScreen() =
        startActivityForResult(Intent(requireActivity(), MbrFilterActivity::class.java).putExtra("Filter", filterState), 3002)

    protected open fun onStartProgress(quickRefresh: Boolean) {
        logDebug("$screenTag::onStartProgress")
        // The show is posted twice, first through UiThread and then onto the list view's queue. It
        // therefore runs after work already queued on the list.
        UiThread.post { postStartRefreshProgress() }
    }

    /** Delete logic for the selected items; none by default. */
    protected open fun createDeleteHelper(): ItemsRemovalAction<TEntity>? = null

    /** Lists that offer an add-new row while searching give it here. */
    protected open fun createListController(): AddNewItem<TEntity> = throw UnsupportedOperationException("no add-new row in " + screenTag)
    fun registerSearchListener() {
        toolbarManager.setSearchListener({ text -> applyFtsFromSearchView(text) })
    }

    /**
     * Load data according to current filters, sort order and server-side filter.
     *
     * This method must be implemented by the subclass.
     *
     * @param fts server-side FTS string
     * @param filter server-side filter string
     * @param cachedOrderBy server-side order by string
     */
    protected abstract fun loadData(fts: String?, filter: String?, cachedOrderBy: String?)

    /**
     * This method must be implemented by the subclass.
     *
     * @return the adapter for the list
     */
    protected abstract fun getAdapterForList(): SelectableAdapter<TListItem, *>

    override fun removeFilter(tag: String) {
        // The closed filter is dropped and the panel rebuilt before the reload, and the list
        // returns to the top.
        filterState.closeFilter(tag)
        initFilterPanel()
        toolbarManager.refreshMenu()
        lastItemPosition = 0
        reloadIfAttached()
    }

    /** Factory hook for subclasses that need to contribute entries to the list action-bar menu. */
    protected open fun createListHelper(): ListMenuFactory<TEntity> {
        // A list with a filter of its own gets the filter action, which opens its filter screen.
        return if (filterState is DefaultFilterBag) ListMenuFactory<TEntity>(this) else DrawableListItem(this)
    }

    /** Lifecycle delegate: inflates the fragment view and allocates [viewBinding]. */
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewBinding = EmptyStateListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDetach() {
        if (BaseApplication.getCurrentActivity() is OpBaseActivity) {
            getProgressManager().hideProgressDialog()
        }
        super.onDetach()
    }

    /** Creates the helper that provides the basic menu actions. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        listHelper = createListHelper()
    }

    protected open fun onStopProgress() {
        logDebug("$screenTag::onStopProgress")
        UiThread.post { postStopRefreshProgress() }
    }

    protected open fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(requireActivity())
    }

    open val isListReady: Boolean
        get() = listInitialized

    /** True while the toolbar is in selection mode. */
    open val isSearchActive: Boolean
        get() {
            return toolbarManager.isSelectionMode()
        }

    /** Check if current activity is in lookup mode. */
    open val isLookupMode: Boolean
        get() {
            return mainListActivity.isFilterEnabled()
        }

    /** The list is read only with a POS license or when the activity is not editable. */
    open val isReadOnly: Boolean
        get() {
            // Any editable type other than Edit makes the list read only.
            return AppState.checkPosLicense(requireActivity(), false) || getEditableType() !== EditableType.Edit
        }

    protected val deleteHelper: ItemsRemovalAction<TEntity>?
        get() {
            return deleteHelperLazy
        }

    protected fun getAddNewFab(): AddNewFabController? = fab

    /**
     * @param backToTop if `true` flush cached scroll position so the
     * next load scrolls to top.
     */
    fun setNeedReload(backToTop: Boolean = false) {
        // 0 requests a scroll to the first item after the next page load, and a full reload on the
        // next resume.
        if (backToTop) lastItemPosition = 0
        logDebug("$screenTag::setNeedReloadListData")
        needReloadListData = true
    }

    /** The toolbar search of this list (the pager screens refresh its menu and keyboard). */
    fun getSearchHelper(): FragmentToolbarManager = toolbarManager

    /** A pager page that became the shown one: its add button and menu take over the toolbar. */
    open fun onBecameVisible() {
        if (!isAdded) return
        fab?.showIfNotSuppressed()
        toolbarManager.refreshMenu()
    }

    /** True when any filter value requires the close-filter button. */
    fun hasActiveFilters(): Boolean {
        return getFilterMap().filter { entry -> shouldShowCloseFilterButton(entry.key, entry.value) }.isNotEmpty()
    }

    /**
     * Extras injected into the "add" intent sent to the editor. Subclasses
     * that need to pass preselected items or parent keys override this
     * and add more extras.
     */
    open fun putAddExtras(intent: Intent) {
        intent.putExtra("EditMode", ChangeType.toInt(ChangeType.add))
        intent.putExtra("LookupMode", isLookupMode)
    }

    /**
     * Extras injected into the "change" intent. Default equivalent to
     * [putAddExtras] but subclasses can branch per-screen.
     */
    open fun putChangeExtras(intent: Intent) {
        intent.putExtra("EditMode", ChangeType.toInt(ChangeType.change))
        intent.putExtra("LookupMode", isLookupMode)
    }

    /** Subclasses that need to pass their entity context to the edit activity should override this. */
    open fun putEditExtras(intent: Intent, item: TEntity) {
        putChangeExtras(intent)
    }

    /**
     * Combines the search prefix, the saved filter (unless the filter
     * panel is bound) and any extra filter into the server filter.
     */
    fun composeFilterText(): String {
        val prefix = getSearchPrefix()
        // An empty or null prefix is combined as an empty string. The saved filter hint is left
        // out while filterBound is true.
        val filterText = FilterUtils.combineFilters(if (prefix.isNullOrEmpty()) "" else prefix, if (filterBound) "" else getFilterHint())
        return if (extraFilter.isNotEmpty()) FilterUtils.combineFilters(filterText, extraFilter) else filterText
    }

    /** Scroll RecyclerView to first item - if data not empty. */
    fun resetScrollToTop() {
        lastItemPosition = 0
    }

    override fun onResume() {
        super.onResume()
        logDebug("$screenTag::onResume")
        showAppRatingDialog()
        // This sets needReloadListData just before it is tested below, so every resume takes the
        // reload branch. lastItemPosition is left unchanged here because backToTop is false.
        setNeedReload(false)
        // Check if Fab exists.
        if (fab == null) {
            initAddNewFab()
            fab?.showIfNotSuppressed()
        }

        if (needReloadListData) {
            // Hide Fab on refresh data.
            fab?.hide()
            UiThread.post { resetSearchAdapter() }
            // With a saved search text outside lookup mode, this branch only closes the search and
            // does not reload the list directly.
            if (currentFilter.isNotEmpty() && !isLookupMode) {
                hideKeyboard()
                toolbarManager.closeSearch()
            } else if (lastItemPosition == 0) {
                reloadIfAttached()
            } else {
                switchOffListAnimation()
                refreshProgressManager.scheduleShow(R.string.refreshing, 500L)
                adapter.refresh()
            }
        }
    }

    /** Get first item from the selected list. */
    open val firstSelectedItem: TEntity?
        get() {
            updateLastItemPosition()
            // With no selection the result is null. Otherwise it is the item at the first selected
            // position.
            return if (adapter.getSelectedPositions().size == 0) {
                null
            } else getItemAt(adapter.getSelectedPositions()[0])
        }

    /** Deletes the selected items through the delete helper. */
    fun onDeleteClick() {
        logDebug("$screenTag::onDeleteClick: lastItemPosition: $lastItemPosition")
        updateLastItemPosition()
        animationEnabled = true
        // Without a delete helper nothing happens, and onAfterDelete is not called.
        deleteHelper?.removeSelectedItems(getSelectedItems()) { onAfterDelete(it) }
    }

    /** Custom logic that should be executed after delete event. */
    protected open fun onAfterDelete(deleteOk: Boolean) {
        logDebug("$screenTag::onAfterDelete: lastItemPosition: $lastItemPosition, deleteOk: $deleteOk")
        toolbarManager.clearSelection()
        updateLastItemPosition()
        adapter.refresh()
    }

    /** Suppress options menu one time only. */
    fun suppressOptionsMenu() {
        optionsMenuSuppressed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupList must run first, because later steps and the posted progress actions use
        // adapter and listView.
        setupList(viewBinding.recyclerView, viewBinding.emptyState, getAdapterForList())

        refreshProgressManager = LoadingStateController(viewBinding.progressBar, viewBinding.recyclerView, viewBinding.emptyState)
        initAddNewFab()
        registerBackPressHandler()

        runBackgroundTasks()
        setupFilterState()
    }

    /** Binds the adapter, its paging load states, the RecyclerView and the empty state. */
    protected open fun setupList(recyclerView: RecyclerView, emptyState: View, dataAdapter: SelectableAdapter<TListItem, *>) {
        adapter = dataAdapter
        // Restoring the RecyclerView state, such as the scroll position, is deferred until the
        // adapter has items. Otherwise it would be applied to an empty list before the first page
        // arrives.
        adapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY)
        setupListCallbacks()

        viewLifecycleOwner.lifecycleScope.launch {
            adapter.loadStateFlow.collectLatest { loadState ->
                logDebug("$screenTag::setupList:adapter:collectLatest ${loadState.refresh}")
                // Collection starts before listInitialized is set at the end of setupList. Load
                // states delivered before setup finishes are ignored.
                if (listInitialized) {
                    logDebug("$screenTag::$loadState")
                    if (loadState.refresh is LoadState.Error) {
                        onStopProgress()
                        val exception = (loadState.refresh as LoadState.Error).error
                        if (exception is ApiException) {
                            // Access denied is shown as a screen only when the app is neither busy
                            // nor locked. In every other case the exception message is shown as an
                            // error.
                            if (exception.exceptionType === ApiExceptionType.AccessDenied && !BaseApplication.isBusy() && !BaseApplication.isLocked()) {
                                // No permission to list the items
                                val activity = requireActivity() as FilterActivity
                                activity.openBackModeScreen(activity.isSelectionMode())
                            } else {
                                showError(exception.message!!)
                            }
                        }
                    }
                    // afterPageLoaded runs only when all three reported states are NotLoading. Any
                    // state still loading or failing skips it.
                    if (loadState.refresh is LoadState.NotLoading &&
                            loadState.append is LoadState.NotLoading &&
                            loadState.prepend is LoadState.NotLoading
                    ) {
                        afterPageLoaded()
                    }
                }
            }
        }
        this.listView = recyclerView
        this.emptyState = emptyState
        recyclerView.adapter = createRecyclerAdapter(adapter)
        recyclerView.layoutManager = createLayoutManager()

        listInitialized = true
    }

    /**
     * Wrap the paging adapter with retry header and footer adapters.
     * Override to combine other adapters.
     */
    protected open fun createRecyclerAdapter(adapter: SelectableAdapter<TListItem, *>): RecyclerView.Adapter<out RecyclerView.ViewHolder?> {
        val header = RetryFooterAdapter(adapter)
        // The header and the footer each get their own RetryFooterAdapter instance, and both retry
        // through the same paging adapter.
        return adapter.withLoadStateHeaderAndFooter(header, RetryFooterAdapter(adapter))
    }

    /** Creates the [RecyclerView.LayoutManager] - linear by default; override for grid. */
    open fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(context)
    }

    /** New items can be created outside lookup mode when the list is ready and editable. */
    open fun canCreateNewItem(): Boolean {
        return isListReady && !isLookupMode && !isReadOnly
    }

    /** Update the empty-state visibility and restore/update the paging scroll position if needed after page load. */
    protected open fun afterPageLoaded() {
        logDebug("$screenTag::afterPageLoaded")
        // 0 is the scroll-to-top request set by setNeedReload(true), resetScrollToTop, removeFilter
        // and a search change. It is reset to -1 so that later page loads do not scroll again.
        if (lastItemPosition == 0) {
            logDebug("$screenTag::Scroll to item at first position")
            listView.scrollToPosition(lastItemPosition)
            resetLastItemPosition()
        }
        // Modify UI after reloading data.
        listView.post { updateEmptyStateFor() }
        onStopProgress()
        // hasActiveFilter comes from the saved filter text. The search is reopened after the first
        // completed load only, because the flag is cleared here.
        if (hasActiveFilter) {
            scheduleOpenSearch()
            hasActiveFilter = false
        }
    }

    /** Background hook invoked during [runBackgroundTasks]. Reloads the configuration in edit mode and checks the app version. */
    protected open suspend fun loadInitialData() {
        withContext(Dispatchers.IO) {
            if (mainListActivity.isEditMode()) {
                AppState.reloadConfigurationSync()
            }

            val appVersionChecker = AppVersionChecker(activity)
            appVersionChecker.showUpdateIfRequired()
        }
    }

    /**
     * Check if current class is prepared or not.
     *
     * @return true once the list has been set up
     */
    open fun isListLoaded(): Boolean {
        return isListReady
    }

    /** The list can be edited when it is ready and the toolbar is in neither filter nor selection mode. */
    open fun canEditList(): Boolean {
        return isListReady && !toolbarManager.isFilterMode() && !toolbarManager.isSelectionMode()
    }

    /**
     * Receives the FTS text emitted by the toolbar search.
     *
     * Short-circuits when the text equals the last applied filter,
     * stores the new value and posts a reload of the list.
     */
    open fun afterSearchFilterChanged(fts: String?) {
        // The same text as the last applied one is ignored. currentFilter is never null, so a null
        // fts differs from it, is stored as an empty string and causes a reload.
        if (fts == currentFilter) {
            return
        }
        logDebug("MainListFragment::afterSearchFilterChanged-A: $fts")
        applyUserFilter(fts)
        // When the fragment is detached, the text is stored but no reload is posted.
        if (!isAdded) {
            return
        }
        animationEnabled = true
        // Every new search text scrolls the reloaded list back to the top.
        lastItemPosition = 0
        UiThread.post { reloadFromFilterChange() }
        logDebug("MainListFragment::afterSearchFilterChanged-B")
    }

    open fun canSelectItems(): Boolean {
        return isListReady && !toolbarManager.isSearchMode() && !toolbarManager.isSelectionMode()
    }

    /**
     * Provide subclass-specific action menu items (e.g. bulk actions).
     *
     * Subclasses may override this method to extend the action menu.
     *
     * @return the action menu items
     */
    protected open fun getMenuActions(): MutableList<MenuActionItem> {
        val actions = mutableListOf<MenuActionItem>()
        val helper = listHelper
        if (helper != null) {
            actions.addAll(helper.getMenuItems())
        }
        return actions
    }

    /** Builds the toolbar configuration with the menu items and the search listener. */
    override fun createToolbarConfig(): ToolbarConfig {
        return ToolbarConfig.ToolbarConfigBuilder().setMenuItems(getMenuActions()).setSearchListener({ text -> applyFtsFromCallback(text) }).build()
    }

    private fun applyFtsFromCallback(text: String?) = afterSearchFilterChanged(text)

    open fun shouldShowCloseFilterButton(key: String, value: String): Boolean = filterState.applyFilterValue(key, value)

    /** Resets the empty-state title and subtitle. */
    protected open fun showEmptySubtitle(listEmptyStateView: EmptyStateView?) {
        listEmptyStateView?.let {
            it.setTitle(0)
            it.setSubtitle(0)
        }
    }

    /** Shows the empty state (hiding the progress bar) or hides it. */
    open fun updateEmptyState(emptyState: View, isEmpty: Boolean) {
        if (isEmpty) {
            viewBinding.progressBar.hide()
            FadeAnimations.fadeIn(emptyState)
        } else {
            emptyState.hide()
        }
        logDebug("$screenTag::populateEmptyState:$isEmpty")
        if (isEmpty) {
            showEmptySubtitle(emptyState as EmptyStateView)
        }
    }

    override fun shouldShowHomeAsUp(): Boolean = mainListActivity.isSelectionMode()

    open val mainListActivity: ListActivityHost
        get() = requireActivity() as ListActivityHost

    open fun onAddNewItem() {
        setNeedReload(true)
        // The editor starts only when the splash is not shown and AppState.hasCompanyNip() is
        // true. Otherwise the pending menu action is reset to None.
        if (!BaseApplication.isSplashShown() && AppState.hasCompanyNip()) {
            startNewItemActivity()
        } else {
            BaseApplication.getAppComponents().getMenuState().setActionToDo(MenuActionToDo.None)
        }
    }

    protected open fun startNewItemActivity() = startAddActivity()

    /** Start activity for add new item. */
    protected open fun startAddActivity() {
        val intent = Intent(requireActivity(), getListActivityClass())
        // With FLAG_ACTIVITY_SINGLE_TOP, the editor is not stacked a second time when it is
        // already on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        putAddExtras(intent)
        intent.putExtra("ReadOnly", isReadOnly)
        startAddActivityForResult(intent)
    }

    /** Starts the add activity; in lookup mode the id of the new item is returned to the caller. */
    protected open fun startAddActivityForResult(intent: Intent) {
        // The request code decides how the result is handled. 3004 returns the new id to the
        // caller, and 3005 reloads and scrolls to the top.
        if (isLookupMode) {
            logDebug("LIST onAddClick  startActivityForResult LOOKUP mode")
            startActivityForResult(intent, 3004)
        } else {
            logDebug("LIST onAddClick  startActivity ADD mode")
            startActivityForResult(intent, 3005)
        }
    }

    protected open fun onConvertComplete() {}
    protected open fun onActivityCancelled() {
        if (toolbarManager.isSearchMode()) {
            toolbarManager.clearSearchView()
        }
        setNeedReload()
    }

    /** Update list after submit data. */
    protected suspend fun submitData(pagingData: PagingData<TListItem>) {
        logDebug("$screenTag::submitData:pagingData")
        // The animator is restored only when animations were not switched off. The flag is then
        // set again for later submissions.
        if (animationEnabled && listView.getItemAnimator() == null) {
            listView.setItemAnimator(itemAnimator)
        }
        adapter.submitData(pagingData)
        animationEnabled = true
        reloadingData = false
        needReloadListData = false
    }

    open fun onEditClick() {
        logDebug("onEditClick")
        val selectedItem = firstSelectedItem ?: return

        resetScrollPosition()
        startEditItem(selectedItem)
    }

    /** Start activity for edit selected item. */
    open fun startEditItem(item: TEntity?) {
        item ?: return
        // An item without an id, or one with no edit activity class, opens nothing.
        val editId = item.idNumber ?: return
        logDebug("onEditClick - id: $editId")
        val intent = Intent(requireActivity(), getEditActivityClass(item) ?: return)
        putEditExtras(intent, item)
        intent.putExtra("ID", item.idNumber.toInt())
        intent.putExtra("ReadOnly", isReadOnly)
        startActivityForResult(intent, 3006)
    }

    /** Editable type of the current activity. */
    protected open fun getEditableType(): EditableType {
        return MenuEditableTypes.getActivityEditableType(requireActivity())
    }

    protected fun getItemAt(position: Int): TEntity? {
        // A negative position returns null without recording the scroll position.
        if (position < 0) {
            return null
        }
        // Reading an item also records the current scroll position as a side effect.
        updateLastItemPosition()
        val adapterItem = adapter.getSelectableItem(position) as DataItemAdapter<*, *>?
        return adapterItem?.data as TEntity?
    }

    open fun onApiError(apiException: ApiException) {
        onStopProgress()
        apiException.message?.let { showError(it) }
    }

    /** Handles a row tap: returns the item in lookup mode, otherwise opens it for editing. */
    protected open fun onItemClicked(position: Int) {
        if (isLookupMode) {
            returnItemAtPositionAndClose(position)
        } else {
            onEditItemAt(position)
        }
    }

    /** Clears the toolbar selection if active. */
    open fun resetAdapterState() {
        toolbarManager.clearSelectionIfActive()
    }

    /** Activity class used by edit/create actions. */
    abstract fun getEditActivityClass(item: TEntity?): Class<*>?

    open fun getListActivityClass(): Class<*>? = getEditActivityClass(null)

    /** Prefix combined into [composeFilterText]; none by default. */
    open fun getSearchPrefix(): String? = null

    protected fun isSelectionEnabled() = selectionEnabled

    protected fun setSelectionEnabled(enabled: Boolean) {
        selectionEnabled = enabled
    }

    protected fun initFilterPanel() {
        if (filterBound) {
            return
        }
        val panelHost = FilterPanel(
            this
        )
        panelHost.populateFilterPanel(
            getFilterMainView(),
            filterPanel,
            null,
            getFilterLayoutId(),
            getFilterMap()
        ) { key, value -> shouldShowCloseFilterButton(key, value) }
    }

    private fun getFilterMainView(): RelativeLayout = viewBinding.headerLayout

    private fun applyFtsFromSearchView(text: String?) = afterSearchFilterChanged(text)

    /** Clears the toolbar selection if active. */
    private fun resetSearchAdapterAsync() {
        toolbarManager.clearSelectionIfActive()
    }

    private fun registerBackPressHandler() {
        val searchBackCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // The first back press only closes the search, and the callback stays enabled for
                // the next press.
                if (toolbarManager.isSearchMode()) {
                    toolbarManager.closeSearch()
                    isEnabled = true
                    logDebug("MainListFragment::handleOnBackPressed:$tag but list is in SearchMode")
                } else {
                    // The callback is disabled before delegating, so a back dispatch from the host
                    // does not reach this callback again.
                    isEnabled = false
                    logDebug("MainListFragment::handleOnBackPressed:$tag")
                    clearSearchState()
                    mainListActivity.onBackPressed()
                }
            }
        }
        // The callback is tied to the view lifecycle, so it is removed together with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, searchBackCallback)
    }

    /** Remembers the position reported by the linear layout manager. */
    private fun updateLastItemPosition() {
        lastItemPosition = (listView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    }

    protected fun getFilterLayoutId() = R.layout.filter_item

    fun getFilterMap(): LinkedHashMap<String, String> = filterState.getFilterValues()

    fun getCurrentFilter(): String = currentFilter

    /** Opens the toolbar search after a short delay. */
    protected fun scheduleOpenSearch() {
        listView.postDelayed({ openSearchIfAdded() }, 250L)
    }

    /** Reloads the list and refreshes the toolbar menu. */
    open fun refreshAfterLoad() {
        reloadIfAttached()
        toolbarManager.refreshMenu()
    }

    /** Hook for extras returned with the selected item; none by default. */
    protected open fun putResultExtras(conData: Bundle, item: TEntity?) {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The suppression covers a single menu creation and is cleared right after, whether or not
        // it was set.
        if (!optionsMenuSuppressed) {
            toolbarManager.inflateMenu(menu, inflater)
        }
        // The suppression applies to a single menu creation only.
        optionsMenuSuppressed = false
        super.onCreateOptionsMenu(menu, inflater)
    }

    open fun getFilterHint(): String = filterState.getFilterName()

    /** The look of the list's toolbar icons: inverted while the screen is in selection mode. */
    fun getAppearance(): ListAppearance = ListAppearance(mainListActivity.isSelectionMode())

    open fun reloadListItems(quickRefresh: Boolean) {
        if (!isAdded) {
            return
        }
        fab?.showIfNotSuppressed()
        reloadingData = true
        val serverFTS = currentFilter
        val userFilter = composeFilterText()

        logDebug("$screenTag::reloadListItems::userFilter:$userFilter FTS:$serverFTS")

        // A non-blank search text is sent wrapped in single quotes, so "abc" becomes "'abc'".
        // Blank or whitespace-only text becomes null, and the server gets no FTS value.
        val serverFTSFinal = if (!serverFTS.isNullOrBlank()) "'$serverFTS'" else null

        // An empty composed filter is passed to loadData as null, never as an empty string.
        val userFilterFinal = if (userFilter.isNullOrEmpty()) null else userFilter

        onStartProgress(quickRefresh)

        UiThread.post { resetSearchAdapterAsync() }

        loadData(serverFTSFinal, userFilterFinal, getDefaultOrderBy())
    }

    protected open val filterPanel: ViewGroup
        get() = viewBinding.toolbarLayout

    protected open fun createFilterState(): FilterBag {
        return DefaultFilterBag(screenTag)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A 3008 request finishing with result code 2 only marks the list for reload.
        if (requestCode == 3008 && resultCode == 2) {
            setNeedReload()
            return
        }
        if (resultCode == Activity.RESULT_OK) {
            resetAdapterState()
        } else if (data != null) {
            val errorMessage = data.getStringExtra("ErrorMessage")
            if (errorMessage != null && errorMessage.isNotEmpty()) {
                showError(errorMessage)
                return
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3002) {
                AppLog.logMessage("onActivityResult - after FILTER_LOOKUP - 1")
                // A filter screen returns its edited filter data: it is stored, and the list reloads from the top.
                data?.getSerializableExtra("Filter")?.let { filterState.saveFilterData(it); initFilterPanel() }
                setNeedReload(data?.hasExtra("Filter") == true)
                AppLog.logMessage("onActivityResult - after FILTER_LOOKUP - 2")
            } else if (requestCode == 3004) {
                // This expects a result intent. An "ID" missing or not above 0 returns nothing to
                // the caller.
                val itemId = data!!.getIntExtra("ID", 0)
                AppLog.logMessage("onActivityResult ADD_NEWITEM_LOOKUP itemId = $itemId")
                if (itemId > 0) {
                    returnIdAndClose(itemId)
                }
            } else if (requestCode == 3005 || requestCode == 3006) {
                val errorMessage = data!!.getStringExtra("ErrorMessage")
                if (errorMessage != null && errorMessage.isNotEmpty()) {
                    showError(errorMessage)
                    return
                }
                // Both codes mark the list for reload, but only 3005 scrolls back to the top.
                setNeedReload(requestCode == 3005)
                if (data.getBooleanExtra("ConvertMode", false)) {
                    onConvertComplete()
                }
            } else if (requestCode == 3007) {
                setNeedReload()
                onConvertComplete()
            } else if (requestCode == 3026) {
                if (resultCode != Activity.RESULT_CANCELED) {
                    BaseApplication.setSplashShown(false)
                    onAddNewItem()
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data)
            }
        } else {
            // Result code 2 marks the list for reload. A cancelled result also clears the search
            // view when it is open.
            if (resultCode == 2) {
                setNeedReload()
            }
            if (resultCode == Activity.RESULT_CANCELED) {
                onActivityCancelled()
            }
        }
    }

    /** Turns off the list item animation. */
    protected fun switchOffListAnimation() {
        logDebug("$screenTag::switchOffListAnimation")
        // While this flag is false, submitData does not put the animator back.
        animationEnabled = false
        listView.setItemAnimator(null)
    }

    fun canDeleteSelection(): Boolean {
        val items = getSelectedItems()
        val multipleSelected = items.size > 1
        // Without a delete helper this part is false, so only a multiple selection allows
        // deletion.
        val helperAllows = deleteHelper?.hasRemovableItems(items) ?: false
        return multipleSelected || helperAllows
    }

    protected open fun changeItemSelected(position: Int) {
        logDebug("changeItemSelected for: $position")
        // The returned count is the number of items still selected after the toggle.
        val totalSelected = adapter.toggleSelection(position) // toggle selection and get counter

        // The FAB stays visible while at least one item is selected. Otherwise its suppression
        // setting decides.
        if (totalSelected > 0) {
            fab?.show()
        } else {
            fab?.showIfNotSuppressed()
        }
        toolbarManager.onSelectionChanged(totalSelected)

        // The animator is removed before every row is rebound, so the selection change does not
        // animate.
        listView.setItemAnimator(null)
        adapter.notifyItemChanged(position)
        adapter.notifyItemRangeChanged(0, adapter.getItemCount())
    }
}
