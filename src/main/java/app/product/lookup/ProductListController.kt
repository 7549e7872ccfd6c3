/*
 * Lists products from the product API in pages of 20 for a lookup screen, and also loads units of
 * measure and binds a few product fields. setFilter only marks a reload as pending. reloadData
 * then clears the host's adapter and scroll listener and starts a LoadTask, which fetches data in
 * the background and adds it to the adapter on the UI thread. onScrollOffset requests later pages.
 * The shared fields loadEnabled, reloadPending and loadGeneration decide whether a count is
 * fetched, whether a scroll restarts the list, and whether a finished task's rows are kept.
 */
package app.product.lookup

import android.os.AsyncTask
import android.view.View
import android.view.ViewGroup
import app.activity.AppLog
import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.controller.ItemValueEditController
import app.validation.EditableFieldView
import app.validation.MoneyField
import app.fields.ProducerFieldView
import app.resources4.StringIds
import app.ui.contract.NavigableScreen
import product.ProductItemLookup_EditActivity
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.UnitOfMeasurment
import com.talronor.erpxt.base.model.invoice.InvoiceLine
import com.talronor.erpxt.base.model.product.Product
import java.math.BigDecimal

class ProductListController<TLine : InvoiceLine<*>?>(parentFormView: NavigableScreen?) : ItemValueEditController(
    parentFormView
) {
    /**
     * Page index sent to the API: LoadTask skips page * 20 rows, so page 3 skips 60 and asks for
     * rows 61 to 80.
     */
    private var page = 0
    /**
     * Stays false until a load finishes. While it is false, scrolling starts no load, and the next
     * LoadTask fetches the total count first.
     */
    private var loadEnabled = false
    private var units: List<UnitOfMeasurment>? = null
    private var totalCount = 0
    private var reloadPending = false
    /**
     * reloadData increments this. Each LoadTask copies it when created and drops its result if the
     * value has changed, so a task started before a reload cannot add stale rows.
     */
    private var loadGeneration = 0
    private var filter: String? = null
    private var correctionMode = false
    private var parentView: View? = null
    private var invoiceLine: TLine? = null

    /**
     * Leaves an empty, scrollable list after a failed load: loading is re-enabled, the total count
     * becomes 0 and an empty page is added to the adapter.
     */
    private fun resetState() {
        page = 0
        enableLoading()
        totalCount = 0
        setReloadPending(false)
        host.listAdapter!!.clear()
        host.scrollListener!!.reset()
        setItemCount(totalCount)
        host.listAdapter!!.addData(ArrayList<Product?>())
    }

    /**
     * Throws a ClassCastException if the controller's host is of any other type.
     */
    private val host: ProductItemLookup_EditActivity
        get() = getHost() as ProductItemLookup_EditActivity

    fun setFilter(fts: String?) {
        // An empty string counts as no filter, so quotedFilter yields null rather than two quote
        // marks.
        filter = if (fts.isNullOrEmpty()) null else fts
        setReloadPending(true)
    }

    @Throws(ApiException::class)
    override fun loadData() {
        units =
            CallSyncExecutor.executeSync(BaseApplication.getSessionState().unitOfMeasureApi.all)
    }

    @Throws(ApiException::class)
    fun fetchCount(search: String?, filter: String?): Int {
        return CallSyncExecutor.executeSync(
            BaseApplication.getSessionState().productApi.getProductSummaryCount(search, filter, "Name")
        )!!
    }

    @Throws(ApiException::class)
    fun fetchPage(
        search: String?,
        filter: String?,
        orderBy: String?,
        skip: Int,
        top: Int
    ): List<Product?> {
        AppLog.logDebug("Produkty LoadData")
        return CallSyncExecutor.executeSync(
            BaseApplication.getSessionState().productApi
                .getProductSummary(search, filter, orderBy, skip.toString(), top.toString())
        )
    }

    fun setCorrectionMode(isCorrectionMode: Boolean) {
        correctionMode = isCorrectionMode
        // parentView is only assigned in registerViewsIn, so registerViewsIn must run before this
        // binding is made.
        if (!isCorrectionMode) bindViewSimple(
            parentView,
            StringIds.product_price,
            MoneyField(context, BigDecimal.ZERO)
        )
    }

    /**
     * Unlike a plain reloadData call, this forces a reload even when no filter change is pending.
     */
    fun restart() {
        page = 0
        loadEnabled = false
        setReloadPending(true)
        totalCount = 0
        reloadData()
    }

    /**
     * The invoice line the looked-up product is for.
     */
    fun setInvoiceLine(line: TLine?) {
        invoiceLine = line
    }

    fun setReloadPending(flag: Boolean) {
        reloadPending = flag
    }

    fun getUnits(): List<UnitOfMeasurment>? {
        return units
    }

    /** Loads one page of 20 products; on the first load also fetches the total count. */
    private inner class LoadTask : AsyncTask<String?, Void?, Long>() {
        /**
         * Read once at construction, so the task keeps the generation that was current when it was
         * created.
         */
        private val generation = loadGeneration
        private var error: ApiException? = null
        private var failed = false
        private var items: List<Product?>? = null
        override fun doInBackground(vararg params: String?): Long {
            try {
                AppLog.logDebug("ListController LOAD - doInBackground - start")

                if (!loadEnabled) {
                    totalCount = fetchCount(quotedFilter, null)
                    setItemCount(totalCount)
                }

                items = fetchPage(quotedFilter, null, "Name", page * 20, 20)
                AppLog.logDebug("ListController LOAD - doInBackground - end")
            } catch (e: ApiException) {
                failed = true
                error = e
            }
            return 0L
        }

        override fun onPostExecute(result: Long) {
            // A reload started after this task was created now owns the list, so this result is
            // ignored.
            if (generation != loadGeneration) return
            if (failed) {
                resetState()
                host.describeError(error)
            } else {
                AppLog.logDebug("ListController LOAD 1 - onPostExecute - start - " + items!!.size)

                // Lets onScrollOffset request further pages and stops later tasks from fetching
                // the count again.
                enableLoading()

                AppLog.logDebug("ListController LOAD 2 ")
                host.updateMenuVisibility()

                AppLog.logDebug("ListController LOAD 3 ")
                showCount(items!!.size)
                AppLog.logDebug("ListController LOAD 4 ")
                host.listAdapter!!.addData(items)

                AppLog.logDebug("ListController LOAD - onPostExecute - end")
            }
        }
    }

    protected fun enableLoading() {
        loadEnabled = true
    }

    protected fun setItemCount(count: Int) {
        host.listAdapter!!.setTotalCount(count)
    }

    /** The filter wrapped in single quotes, or null when there is none. */
    val quotedFilter: String?
        get() = if (filter == null) null else ("'$filter'")

    /**
     * The offset is used as a page index, not a row index, so offset 2 loads rows 41 to 60. A
     * pending filter change takes priority and restarts the list from page 0 instead.
     */
    fun onScrollOffset(offset: Int) {
        if (loadEnabled) {
            page = offset
            if (reloadPending) reloadData() else LoadTask().execute(null as String?, null, null)
        }
    }

    protected fun showCount(size: Int) {
        host.onSearchSizeChanged(size)
    }

    fun reloadData() {
        if (reloadPending) {
            page = 0
            loadEnabled = false
            setReloadPending(false)
            // Invalidates any task still running, so its result is ignored when it finishes.
            loadGeneration++
            host.listAdapter!!.clear()
            host.scrollListener!!.reset()
            LoadTask().execute(null as String?, null, null)
        }
    }

    override fun registerViewsIn(parentView: ViewGroup) {
        super.registerViewsIn(parentView)
        this.parentView = parentView
        bindViewSimple(
            parentView,
            StringIds.product_code,
            EditableFieldView(context)
        )
        bindViewSimple(
            parentView,
            StringIds.product_gtin,
            EditableFieldView(context)
        )
        bindViewSimple(parentView, StringIds.product_producer, ProducerFieldView(context))
    }

    companion object
}
