package app.list.filter

import app.activity.BaseApplication
import app.api.CallSyncExecutor
import app.binding.ResourceUtils
import app.dialog2.DialogUtils
import app.generated.res.StringRes
import app.ui.contract.ToolbarScreen
import app.util.thread.UiThread
import com.talronor.erpxt.base.model.ApiException
import com.talronor.erpxt.base.model.BusinessBase
import response.ProductDeleteResponse
import retrofit2.Call

/**
 * Deletes the items selected in a list: asks for confirmation (naming the items that will be
 * skipped), then calls the delete endpoint for each removable item off the main thread and reports
 * the outcome on the main thread.
 */
abstract class ItemsRemovalAction<T : BusinessBase> {

    /** The delete call for one item id. */
    abstract fun createRemoveCall(id: Int): Call<out ProductDeleteResponse?>

    /** Whether this item may be deleted; items that may not are skipped. */
    open fun isDeletable(listItem: T): Boolean = true

    /** The question shown when some of the selected items are skipped. */
    open fun getPartialConfirmMessage(selectedItemsSize: Int, skipRemoveSize: Int): String =
        getResString(StringRes.removeItemsConfirm).format(selectedItemsSize - skipRemoveSize)

    /** The screen the list runs in. */
    val listActivity: ToolbarScreen?
        get() = BaseApplication.getCurrentActivity() as? ToolbarScreen

    fun getResString(resId: Int): String = ResourceUtils.getResourceString(resId)

    /** True when the helper allows deleting the selection: at least one item is removable. */
    fun hasRemovableItems(items: List<T>): Boolean = items.any { isDeletable(it) }

    fun removeSelectedItems(items: List<T>, onFinished: (Boolean) -> Unit) {
        val removable = items.filter { isDeletable(it) }
        if (removable.isEmpty()) return
        val skipped = items.size - removable.size
        val message = if (skipped > 0) getPartialConfirmMessage(items.size, skipped)
        else getResString(StringRes.removeItemsConfirm).format(removable.size)
        val context = BaseApplication.getCurrentActivity() ?: return
        DialogUtils.showConfirmDialog(context, "", message, StringRes.yes, StringRes.no, true, { confirmed ->
            if (confirmed) removeItems(removable, onFinished)
        }, false)
    }

    private fun removeItems(items: List<T>, onFinished: (Boolean) -> Unit) {
        Thread {
            var error: ApiException? = null
            for (item in items) {
                try {
                    CallSyncExecutor.executeSync(createRemoveCall(item.idNumber.toInt()))
                } catch (e: ApiException) {
                    error = e
                    break
                }
            }
            UiThread.post {
                error?.message?.let { DialogUtils.showErrorCurrent(it) }
                onFinished(error == null)
            }
        }.start()
    }
}
