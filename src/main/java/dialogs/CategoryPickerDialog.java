package dialogs;

import android.content.Context;

import app.iwd.category.IwdCategoriesDataController;
import app.iwd.category.IwdCategoryPickerDialog;
import app.resources4.StringIds2;
import app.support.ResultCallback;

import com.talronor.erpxt.base.model.accounting_office.IwdCategory;
import com.talronor.erpxt.base.model.accounting_office.IwdCategoryType;

import kotlin.Unit;

/**
 * The category picker in the app's dialog theme, for screens that start the category load
 * themselves once the dialog is shown.
 */
public class CategoryPickerDialog extends IwdCategoryPickerDialog {

    private final Context context;
    private final IwdCategoriesDataController categoriesController;

    public CategoryPickerDialog(Context context, IwdCategoriesDataController categoriesController,
            IwdCategoryType categoryType, Integer selectedCategoryId,
            ResultCallback<IwdCategory> pickItemListener) {
        super(context, categoriesController, categoryType, selectedCategoryId,
                StringIds2.dialogTheme, pickItemListener);
        this.context = context;
        this.categoriesController = categoriesController;
    }

    /**
     * Loads the categories when the controller holds none yet.
     */
    public void loadCategories() {
        categoriesController.loadCategoriesIfEmpty(context, () -> Unit.INSTANCE);
    }
}
