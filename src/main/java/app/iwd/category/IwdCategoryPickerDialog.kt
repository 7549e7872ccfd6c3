/*
 * Lets the user pick a category of one IwdCategoryType from a searchable list. postWhenLaidOut
 * first has the shared controller load categories, which goes to the server only while its list is
 * empty. It then builds the adapter from the filtered list and only afterwards runs the base
 * dialog's callback. A tapped row is handed to onItemPicked, and the title depends on the category
 * type.
 */
package app.iwd.category

import android.content.Context
import androidx.appcompat.widget.Toolbar
import app.dialog3.ItemPickerDialog
import app.resources4.DrawableIds
import app.resources4.ResourceIds
import app.support.ResultCallback
import com.talronor.erpxt.base.model.accounting_office.IwdCategory
import com.talronor.erpxt.base.model.accounting_office.IwdCategoryType

open class IwdCategoryPickerDialog(
    private val context: Context,
    private val iwdCategoriesDataController: IwdCategoriesDataController,
    private val categoryType: IwdCategoryType,

    /** Selected category ID, passed to the list adapter. */
    private val iwdSelectedCategoryId: Int?,

    themeResId: Int,
    pickItemListener: ResultCallback<IwdCategory?>
) : ItemPickerDialog<IwdCategory>(context, pickItemListener, themeResId) {

    private fun onCategoryPicked(item: IwdCategory) {
        onItemPicked(item)
    }

    private fun getFilteredCategories(): ArrayList<IwdCategory> {
        val categories = iwdCategoriesDataController.filterCategories(categoryType, getFilterText())

        // When nothing is selected, a result holding only the empty category (ID 0 or null) is
        // cleared, which leaves the adapter with no items. For example, empty filter text on a
        // type with no active categories makes filterCategories return just the ID-0 entry, so the
        // list ends up empty.
        if ((iwdSelectedCategoryId == null || iwdSelectedCategoryId == 0) && categories.size == 1) {
            if (categories[0].Id == null || categories[0].Id == 0) categories.clear()
        }

        return categories
    }

    override fun postWhenLaidOut(callback: () -> Unit) {
        iwdCategoriesDataController.loadCategoriesIfEmpty(context) {
            listAdapter = IwdCategoryAdapter(
                context,
                getFilteredCategories(),
                iwdSelectedCategoryId
            ) { item -> onCategoryPicked(item) }
            callback.invoke()
        }
    }

    /**
     * The close icon is the navigation button, which the base dialog turns into cancel.
     */
    override fun configureToolbar(toolbar: Toolbar) {
        toolbar.setNavigationIcon(DrawableIds.ic_close)
    }

    override fun getTitleResId(): Int {
        return if (categoryType === IwdCategoryType.Purchase) ResourceIds.purchaseCategoriesTitle else ResourceIds.categoriesTitle
    }
}
