/*
 * Extends FragmentHost for a screen that edits an Entity. It binds field names to view ids, opens
 * selectors by ChangeType and index, shows messages and validates one field change from its old
 * value to its new value.
 */
package app.ui.contract;

import com.talronor.erpxt.base.model.Entity;

import app.support.ChangeType;

public interface EntityScreen extends FragmentHost {
    Entity getEntity();

    void bindField(String fieldName, int viewId);

    void showSelector(ChangeType type, int index, boolean isNew, boolean allowEdit, boolean addNew);

    void showMessage(String msg, int resId, boolean allowCancel);

    boolean validateField(String fieldName, int viewId, Object oldValue, Object newValue);
}
