package iwd;

import com.talronor.erpxt.base.model.accounting_office.IwdCategory;

/**
 * A document that carries an accounting-office (IWD) category and description, which the category
 * screen reads and updates.
 */
public interface IwdData {
    boolean isPurchaseDocument();

    void iwdUpdateCategory(IwdCategory category);

    int iwdSelectedCategoryId();

    boolean iwdIsReadonly();

    String iwdDescription();
}
