package app.iwd.category

import android.content.Context
import app.resources4.ResourceIds
import app.support2.logDebug
import app.callback.Callback2
import com.talronor.erpxt.base.model.accounting_office.IwdCategory
import com.talronor.erpxt.base.model.accounting_office.IwdCategoryType

/**
 * Helper for retrieving [IwdCategory] list from server and its searching from the downloaded list.
 */
class IwdCategoriesDataController {
    private var categories: MutableList<IwdCategory> = java.util.ArrayList()

    /**
     * <h4>Creates empty category</h4>
     * It will be the first element of the categories list in this controller.
     *
     * @return Empty category with ID 0.
     */
    fun createEmptyCategory(context: Context): IwdCategory {
        return IwdCategory(0, context.getString(ResourceIds.emptyCategoryName), true)
    }

    /**
     * Loads categories list from the server (asynchronously).
     * @param callback Callback after completion of a request.
     */
    fun loadCategories(context: Context, callback: () -> Unit) {
        // Cleared when the response arrives, so each response replaces the list instead of
        // appending to it.
        val request = IwdCategoryListRequest()
        request.execute { listOfItems ->
            categories.clear()
            categories.add(createEmptyCategory(context))
            categories.addAll(listOfItems)
            logDebug("IwdCategoriesDataController: ${categories.size})")
            callback()
        }
    }

    /**
     * Reloads categories list from the server (asynchronously).
     * @param callback Callback after completion of a request.
     */
    fun reloadCategories(context: Context, callback: Callback2) {
        loadCategories(context) { callback.run() }
    }

    /**
     * Loads categories list from the server if the list is empty, then executes the callback.
     * @param context Launching context.
     * @param callback Callback after list loading.
     */
    fun loadCategoriesIfEmpty(context: Context, callback: () -> Unit) {
        if (categories.isEmpty()) {
            loadCategories(context) { callback() }
        } else {
            callback()
        }
    }

    /**
     * Filters [IwdCategory] of selected [IwdCategoryType].
     * Without filter text, inactive categories are excluded and the empty category (ID 0) is kept;
     * otherwise categories containing the filter text are returned.
     *
     * @param categoryType Selected [IwdCategoryType] to filter categories.
     * @param filterValue  Search text to filter categories (optional).
     * @return List of matching categories.
     */
    fun filterCategories(categoryType: IwdCategoryType, filterValue: String?): ArrayList<IwdCategory> {
        val filterString = filterValue ?: ""
        val typeValue = categoryType.value
        return if (filterString.isEmpty()) {
            val filtered = categories
                    .filter { (it.Type == typeValue || it.Id == 0) && !it.Inactive }
            ArrayList(filtered)
        } else {
            val filtered = categories
                    .filter { it.Type == typeValue && it.contains(filterString) }
            ArrayList(filtered)
        }
    }

    /** Finds [IwdCategory] by its ID, or returns an empty category when it is not found. */
    fun getCategoryOrDefault(context: Context, categoryId: Int?): IwdCategory {
        // A null ID maps to 0, the empty category; the fallback is used when nothing is
        // loaded or the ID is not in the list.
        return findCategory(categoryId ?: 0)
                ?: IwdCategory(0, context.getString(ResourceIds.emptyCategoryName), true)
    }

    /** Finds [IwdCategory] based on its ID in list and returns it. */
    fun findCategory(categoryId: Int?): IwdCategory? {
        val id = categoryId ?: 0
        // null comes back for an empty list or when the list has no such ID.
        return if (categories.isEmpty()) null else categories.firstOrNull { it.Id == id }
    }

    /**
     * Checks, if [IwdCategory] with selected ID is inactive or not.
     *
     * @param categoryId ID of category to check.
     *
     * @return Information, if category with ID is inactive or not.
     */
    fun isCategoryInactive(categoryId: Int): Boolean {

        // 0 is the empty category
        if (categoryId == 0) {
            // Skips the lookup, so ID 0 counts as active even before categories are loaded.
            return false
        }

        val category = findCategory(categoryId)

        return category?.isInactive ?: false
    }

    companion object
}
