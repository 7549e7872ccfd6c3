/*
 * A dialog that shows a searchable list and hands the picked item to a callback, then dismisses
 * itself; cancelling through the toolbar navigation button reports null instead. onCreate inflates
 * the binding first, and then setupViews wires the search field, the search icon, the toolbar, any
 * subclass bindings and the list, in that order. Text accepted or failed in the search field is
 * trimmed by getFilterText and passed through applyFilter to listAdapter.filter. Subclasses supply
 * postWhenLaidOut, configureToolbar and getTitleResId, and must assign listAdapter.
 */
package app.dialog3

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.resources4.LayoutIds
import app.resources4.ResourceIds
import app.resources4.StringIds
import app.support.AbstractCallbackAdapter
import app.support.ResultCallback
import app.ui.binding2.SearchListBinding
import app.ui2.ListItem
import app.ui2.SelectableListAdapter
import com.talronor.erpxt.base.ui.controls.OpEditText

abstract class ItemPickerDialog<TDataItem : ListItem>(
    private val context: Context, private val pickItemListener:  ResultCallback<TDataItem?>, themeResId : Int)
    : BaseDialog(context, themeResId){
    /**
     * This is assigned in initContentView from onCreate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: SearchListBinding
    private lateinit var uxList: RecyclerView
    /**
     * This is not assigned in this class, and it is read inside the initList callback, so it must
     * be set before postWhenLaidOut runs that callback.
     */
    lateinit var listAdapter: SelectableListAdapter<TDataItem>
    private var searchField: OpEditText? = null
    private var searchIcon: ImageView? = null
    /**
     * The shown code only sets this from false to true, which makes any later openSearch call a
     * no-op.
     */
    private var searchOpened = false

    open fun setupViews() {
        searchField = findTextFilter()
        searchIcon = findSearchIcon()

        // With the default isSearchIconVisible, searchOpened is still false here, so the icon
        // stays visible unless a subclass overrides it.
        if (!isSearchIconVisible()) {
            searchIcon!!.visibility = View.GONE
        }

        // Both the accept and the failure paths re-run filtering, so the list follows the field
        // text either way.
        searchField!!.setOnItemSelected(object : AbstractCallbackAdapter() {
            override fun onAccept(newValue: Any?) = this@ItemPickerDialog.onFilterTextChanged()
            override fun onFailure(newValue: Any) = onFilterTextChanged()
        })

        searchIcon!!.setOnClickListener{openSearch()
        }

        // onBindViews runs before initList, so a subclass can assign listAdapter there.
        setupToolbar()
        onBindViews()
        initList()
    }

    protected open fun openSearch() {
        if (searchOpened) {
            return
        }
        searchOpened = true
        searchField!!.visibility = View.VISIBLE
        searchField!!.setHint(getSearchHintId())
        searchField!!.requestFocus()
        searchIcon!!.visibility = View.GONE
        onSearchToggled(true)
    }

    open fun onSearchToggled(isOpen: Boolean) {

    }

    /**
     * The listener is notified before dismiss, with null when the pick was cancelled.
     */
    protected open fun onItemPicked(item: TDataItem?) {
        pickItemListener.accepted(item)
        dismiss()
    }

    protected open fun onListReady() {

    }

    protected open fun isSearchIconVisible(): Boolean {
        return !searchOpened
    }

    open fun initContentView() {
        viewBinding = SearchListBinding.inflate(layoutInflater)
        uxList = viewBinding.entriesRecycler
        setContentView(viewBinding.root)
    }

    private fun initList() {
        // Attaching the adapter is deferred to the subclass's postWhenLaidOut, and onListReady
        // runs only after the adapter is attached.
        postWhenLaidOut {
            uxList.layoutManager =
                    LinearLayoutManager(context)
            uxList.adapter = listAdapter
            onListReady()
        }
    }

    protected abstract fun postWhenLaidOut(callback: () -> Unit)

    protected open fun setupToolbar() {
        // If the layout has no toolbar view, the title, colour and navigation listener are all
        // skipped.
        val toolbar = findToolbar() ?: return
        configureToolbar(toolbar)
        toolbar.setTitleTextColor(resolveColor(LayoutIds.toolbarTitleColor))

        val titleResId = getTitleResId()
        // A value of 0 or less leaves the current title unchanged.
        if (titleResId > 0) {
            toolbar.setTitle(titleResId)
        }
        toolbar.setNavigationOnClickListener{onCancelPick()

        }
    }

    protected fun findToolbar() = findViewById<Toolbar?>(ResourceIds.toolbar)

    open fun applyFilter(filterValue: String?) {
        // A null filter is treated as an empty string.
        listAdapter.filter(filterValue ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initContentView()
        setupViews()
    }

    protected open fun onCancelPick() {
        onItemPicked(null)
    }

    abstract fun configureToolbar(toolbar: Toolbar)

    protected open fun onFilterTextChanged() {
        val filterText: String? = getFilterText()
        applyFilter(filterText)
    }

    protected open fun getFilterText(): String? {
        val field = searchField ?: return ""
        // The predicate strips every leading and trailing character up to the space character, so
        // "  abc\t" becomes "abc".
        return field.text.toString().trim{it <=' '}
    }

    protected open fun getSearchHintId(): Int {
        return StringIds.searchHint
    }

    protected abstract fun getTitleResId(): Int

    open fun onBindViews() {

    }

    /**
     * A preference of 0 equals LinearSmoothScroller.SNAP_TO_ANY, so a target scrolls only as far
     * as it needs to become visible.
     */
    private var smoothScroller: RecyclerView.SmoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int {
            return 0
        }
    }

    private fun findSearchIcon(): ImageView {
        return viewBinding.leftIcon
    }

    private fun findTextFilter(): OpEditText {
        return viewBinding.searchInput
    }
}
