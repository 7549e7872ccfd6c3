/*
 * Coordinates a fragment's toolbar across three modes (search, filter and item selection) and
 * between hamburger and back navigation. Each mode change sets its flag first. Then
 * applyToolbarState picks the navigation icon from those flags, the navigation click listener is
 * rebound, and refreshMenu shows or hides menu items by matching their ids to the config's
 * MenuActionItem list. The toolbar and the search field are looked up lazily from the config's
 * view ids and cached once found. The hosting activity must implement ToolbarScreen, because title
 * restore and hamburger setup go through that cast.
 */
package app.toolbar

import android.app.Activity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.activity.BaseApplication
import app.binding.ResourceUtils
import app.list.filter.ListRefreshable
import app.resources4.DrawableIds
import app.resources4.StyleIds
import app.support.KeyboardHelper
import app.support2.logDebug
import app.ui2.MenuActionItem
import app.ui.contract.ToolbarScreen
import com.talronor.erpxt.base.ui.controls.ToolbarSearchEditTextXt

class FragmentToolbarManager {
    private val activity:Activity
    private val fragment:Fragment
    private val tag = FragmentToolbarManager::class.java.simpleName
    private var searchView: ToolbarSearchEditTextXt? = null
    /**
     * When null, toolbar() and getSearchView() find nothing, applyConfig does nothing after
     * setting hamburgerMode, and inflateMenu adds no items.
     */
    var config:ToolbarConfig? = null
    private var toolbar:Toolbar? = null
    /**
     * Turning hamburger mode off at once routes navigation clicks to the activity's back press.
     * Turning it on leaves the current listener until updateNavigation asks the host to set up the
     * toolbar again.
     */
    var hamburgerMode = true
        private set(value){
            field = value
            if (!value) {
                toolbar()?.setNavigationOnClickListener(null)
                logDebug(tag + "::setHamburgerMenuMode:toolbar().setNavigationOnClickListener")
                toolbar()?.setNavigationOnClickListener { activity.onBackPressed() }
            }
        }
    var searchOpen = false
        private set
    var filterOpen = false
        private set
    var selectionOpen = false
        private set

    /**
     * True only when more than one item is selected. refreshMenu checks it before selectionOpen,
     * so items then follow showInMultiSelect.
     */
    private var multiSelect = false
    private var onFilterChangeListener: (() -> Unit)? = null
    private var onSearchStateListener: ((Boolean) -> Unit)? = null

    constructor(parentActivity: Activity, parentFragment: Fragment, builder: ToolbarConfig?) {
        activity = parentActivity
        fragment = parentFragment
        config = builder
        // The activity must implement ToolbarScreen, because every host call casts it.
        toolbar = getToolbarHost().toolbar
    }

    /**
     * hamburgerMode is set before the toolbarId check, so a toolbarId of -1 still changes the
     * navigation mode but skips the listener, title and icon. titleStr is applied after
     * titleResId, so the string wins when both are given.
     */
    fun applyConfig(isBackNavigationMode: Boolean) {
        hamburgerMode = !isBackNavigationMode
        config?.apply {
            if (this.toolbarId == -1) return
            searchListener?.apply {
                getSearchView()?.setOnSearchListener(this)
            }
            if (titleResId > 0) toolbar()!!.setTitle(titleResId)
            if (!titleStr.isNullOrEmpty()) setTitleOrEmpty(titleStr)
            applyToolbarState()
        }
    }

    fun setSearchText(text: String) {
        getSearchView()?.setTextWithoutListenerLunching(text)
    }

    /**
     * Hamburger mode hands the navigation setup back to the host. Otherwise the icon is recomputed
     * and the button performs back press.
     */
    private fun updateNavigation() {
        hamburgerMode.let {
            when {
                it -> {
                    getToolbarHost().setupToolbar()
                }
                else -> {
                    applyToolbarState()
                    toolbar()?.setNavigationOnClickListener(null)
                    toolbar()?.setNavigationOnClickListener { activity.onBackPressed() }
                }
            }
        }
    }

    private fun getToolbarHost(): ToolbarScreen {
        return activity as ToolbarScreen
    }

    private fun getSearchView(): ToolbarSearchEditTextXt? {
        // The lookup is retried on every call while the field is still null. It needs
        // config.searchViewId.
        if (searchView == null) { //try to get search view
            if (config != null) searchView =
                toolbar()?.findViewById<ToolbarSearchEditTextXt>(config?.searchViewId!!)
        }
        return searchView
    }

    /**
     * Returns true only if a filter was open, and then restores the host's screen title.
     */
    fun closeFilter(): Boolean {
        var closed = false
        if (filterOpen) {
            closed = true
            logDebug("onFilterClose::" + getToolbarHost().screenTitle)
            filterOpen = false
            updateNavigation()
            setTitle(getToolbarHost().screenTitle)
        }
        return closed
    }

    @JvmOverloads
    fun closeSearch(clearSearch: Boolean = true): Boolean {
        var closed = false
        logDebug("onSearchClose::" + getToolbarHost().screenTitle + ":" + searchOpen)
        if (searchOpen) {
            closed = true
            searchOpen = false
            KeyboardHelper.hideKeyboardForView(getSearchView())
            getSearchView()?.hideSearch(clearSearch)
            onSearchStateListener?.invoke(false)
            applyToolbarState()
            updateNavigation()
            refreshMenu()
        }
        return closed
    }

    fun isFilterMode():Boolean{
        return filterOpen
    }
    fun isSearchMode():Boolean{
        return searchOpen
    }
    fun isSelectionMode():Boolean{
        return selectionOpen
    }

    fun handleBackPress(): Boolean {
        logDebug("ToolbarForFragmentMainListManager::handleOnBackPressed")
        // both must run, so no short-circuit here
        val searchClosed = closeSearch()
        val filterClosed = closeFilter()
        return searchClosed || filterClosed
    }

    /**
     * Clears the text first and then closes with clearSearch false, so hideSearch is not asked to
     * clear the field a second time.
     */
    fun resetSearch() {
        clearSearchView()
        closeSearch(false)
    }

    fun setSearchListener(listener: ToolbarSearchEditTextXt.OnSearchListener?) {
        getSearchView()?.setOnSearchListener(listener)
    }

    /**
     * Does nothing if search is already open. Otherwise the navigation button is rebound to
     * closeSearch(), so tapping it closes search with the default clearing.
     */
    fun openSearch() {
        when {
            searchOpen -> {
                return
            }
            else -> {
                searchOpen = true
                applyToolbarState()
                toolbar()?.setNavigationOnClickListener(null)
                logDebug(tag + "::onSearchOpen:toolbar().setNavigationOnClickListener")
                toolbar()?.setNavigationOnClickListener { closeSearch() }
                getSearchView()?.showSearch()
                onSearchStateListener?.invoke(true)
                refreshMenu()
            }
        }
    }

    /** Puts [query] into the search field without notifying the search listener. */
    fun setSearchQuery(query: String) {
        getSearchView()?.setTextWithoutListenerLunching(query)
    }

    fun clearSearchView() {
        getSearchView()?.clearText()
    }

    /**
     * Example: a count of 3 gives selectionOpen and multiSelect true and a plural title for 3. A
     * count of 1 gives single selection with multiSelect false. A count of 0 calls clearSelection.
     */
    fun onSelectionChanged(selectedItemsCount: Int) {
        selectionOpen = selectedItemsCount > 0
        multiSelect = false
        when {
            selectedItemsCount == 0 -> clearSelection()
            selectedItemsCount > 1 -> {
                multiSelect = true
                enterSelectionMode(selectedItemsCount)
            }
            else -> enterSelectionMode(selectedItemsCount)
        }
    }

    /**
     * Also covers a multiSelect flag set through setMultiSelect without any selection count.
     */
    fun clearSelectionIfActive() {
        if (selectionOpen || multiSelect) {
            clearSelection()
        }
    }

    private fun enterSelectionMode(selectedItemsCount: Int) {
        applyToolbarState()
        toolbar()?.setNavigationOnClickListener(null)
        logDebug(tag + "::setToolbarContextMenuMode:toolbar().setNavigationOnClickListener")
        // The navigation button now ends the selection instead of opening the drawer or going
        // back.
        toolbar()?.setNavigationOnClickListener { clearSelection() }
        refreshMenu()
        setTitle(ResourceUtils.getPluralString(StyleIds.selected_items, selectedItemsCount, selectedItemsCount))
    }

    /**
     * If the fragment implements ListRefreshable, its list is refreshed. Both flags are cleared
     * before navigation, icon and menu are recomputed, so those steps see no selection.
     */
    fun clearSelection() {
        selectionOpen = false
        multiSelect = false
        (fragment as? ListRefreshable<*>)?.refresh()
        setTitle(getToolbarHost().screenTitle)
        updateNavigation()
        applyToolbarState()
        refreshMenu()
    }

    /**
     * Items are added in list order. The closing refreshMenu then hides the ones that do not fit
     * the current mode.
     */
    fun inflateMenu(menu: Menu, @Suppress("UNUSED_PARAMETER") inflater: MenuInflater) {
        val menuParams = config?.menuItems ?: return
        if (menuParams.isEmpty()) return
        val iterator = menuParams.iterator()
        while (iterator.hasNext()) {
            addMenuItem(menu, iterator.next())
        }
        refreshMenu()
    }


    /** Closes the soft keyboard the search field may have opened. */
    fun hideSoftInput() {
        KeyboardHelper.hideKeyboard(activity)
    }

    /**
     * Visibility rules: multi-select shows items flagged showInMultiSelect. No selection shows
     * items flagged for neither. Single selection shows items flagged showInSelection. Each rule
     * also requires isVisible(). Items whose id is not in the config are left as they are.
     */
    fun refreshMenu() {
        logDebug("ToolbarForFragmentMainListManager::refreshToolBarMenu")
        val menu = toolbar()?.menu
        val max = menu?.size() ?: 0
        var item: MenuItem
        for (x in 0 until max) {
            item = menu!!.getItem(x)
            val menuParam = config?.menuItems?.find { it.id == item.itemId }
            if (menuParam != null) {
                when {
                    multiSelect -> item.isVisible = menuParam.showInMultiSelect && menuParam.isVisible()
                    !selectionOpen -> item.isVisible =
                        !menuParam.showInSelection && !menuParam.showInMultiSelect && menuParam.isVisible()
                    else -> item.isVisible = menuParam.showInSelection && menuParam.isVisible()
                }
                if (!menuParam.hasDynamicIcon()) item.setIcon(menuParam.iconResId) else item.icon =
                    menuParam.getDynamicIcon()
            }
        }
    }

    private fun addMenuItem(menu: Menu, menuParams: MenuActionItem) {
        // The sort order is the id, capped at 1001. For example, id 5 gets order 5, while ids 1500
        // and 2000 both get 1001 and sort after the lower ids.
        var order = menuParams.id
        if (order > 1000) order = 1001
        val item = menu.add(0, menuParams.id, order, menuParams.title)
        if (!menuParams.hasDynamicIcon()) item.setIcon(menuParams.iconResId) else item.icon =
            menuParams.getDynamicIcon()
        item.setShowAsAction(menuParams.showAsAction)
        // Shown at first. The refreshMenu after inflation sets the mode-specific visibility.
        item.isVisible = true
        item.setOnMenuItemClickListener {
            logDebug("on menu click")
            menuParams.launch()
            true
        }
    }

    /**
     * Example: in hamburger mode while the app is busy, the base icon id is 0. Search gives
     * ic_back even in hamburger mode.
     */
    private fun getToolbarIcon(isSearch: Boolean, isSelection: Boolean): Int {
        val navigationIcon = if (hamburgerMode) {
            if (BaseApplication.isBusy())
                0
            else
                DrawableIds.ic_menu
        } else DrawableIds.ic_back
        // selection mode takes precedence over search/filter mode
        return when {
            isSelection -> DrawableIds.ic_close
            isSearch -> DrawableIds.ic_back
            else -> navigationIcon
        }
    }

    /**
     * By default an open filter counts as search mode for the icon. Every call also fires
     * onFilterChangeListener, so that listener runs on search, selection and navigation changes
     * too.
     */
    private fun applyToolbarState(
        isSearchMode: Boolean = filterOpen || searchOpen,
        isSelectionMode: Boolean = selectionOpen || multiSelect
    ) {
        val icon = getToolbarIcon(isSearchMode, isSelectionMode)
        BaseApplication.getAppComponents().getNavigationDrawerDelegate().setupToolbarIcon(toolbar, icon)
        onFilterChangeListener?.invoke()

    }

    /**
     * A null title becomes an empty string instead of being passed through.
     */
    private fun setTitleOrEmpty(newTitle: String?) {
        toolbar()?.setTitle(newTitle ?: "")
    }

    fun setTitle(title: String?) {
        toolbar()?.setTitle(title)
    }

    /**
     * Only sets the flag. Icon and menu change on the next applyToolbarState or refreshMenu.
     */
    fun setMultiSelect(enabled: Boolean) {
        multiSelect = enabled
    }
    fun setOnFilterChangeListener(changeListener: (() -> Unit)?) {
        onFilterChangeListener = changeListener
    }

    fun setOnSearchStateListener(listener: ((Boolean) -> Unit)?) {
        onSearchStateListener = listener
    }

    /**
     * Looks the toolbar up in the activity by config.toolbarId. It stays null while config is null
     * and is cached once found.
     */
    fun toolbar(): Toolbar? {
        if (toolbar == null)
            toolbar = config?.let {
                activity.findViewById<Toolbar>(it.toolbarId)
            }
        return toolbar
    }

}
