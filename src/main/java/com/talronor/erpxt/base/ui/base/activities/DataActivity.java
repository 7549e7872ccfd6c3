package com.talronor.erpxt.base.ui.base.activities;

import android.os.Bundle;
import android.view.MenuItem;

import com.talronor.erpxt.base.model.BusinessBase;

import app.binding.DataBinder;
import app.resources4.ColorIds;
import app.resources4.DrawableIds;
import app.resources4.ResourceIds;

/**
 * Edits a business object received through the intent and returns it in the activity result.
 */
public class DataActivity<TData extends BusinessBase> extends OpDataActivity {

    /**
     * Obiekt biznesowy przekazywany do aktywności i obsługiwany przez nią.
     */
    protected TData data;

    @Override
    protected void saveStateToBundle(Bundle bundle) {

        super.saveStateToBundle(bundle);

        // The object is stored under getDataKey(), the same key loadData reads, along with the
        // dirty flag.
        bundle.putBoolean("IsDirty", isDirty());
        bundle.putSerializable(getDataKey(), data);
    }

    @Override
    public boolean isMenuItemVisible(int id, boolean menuItemEnabled) {

        if (id == ResourceIds.menuSave)
            return canSave();

        return super.isMenuItemVisible(id, menuItemEnabled);
    }

    @Override
    protected void onPrepareExtraMenuItems() {

        // Its result (2) is taken by the invoice editor as deleting the line: a delete, by title and icon.
        addMenuItemSimple(ResourceIds.menuSave, 2, DrawableIds.ic_delete_dark_24dp);
    }

    @Override
    protected int getContentLayoutId() {
        return ColorIds.dataLayout;
    }

    @Override
    protected boolean handleMenuItem(MenuItem item) {

        if (item.getItemId() == ResourceIds.menuSave) {

            // Finishes with result code 2, and the extras hold IsDirty and the data; the invoice
            // editor removes the line on it.
            finishWithResult(2);

            return true;
        }

        return false;
    }

    @Override
    protected void initRequest() {

        // Both set and change call the subclass hook first, then mark the screen dirty.
        binder = new DataBinder(data) {

            @Override
            public void onValueSet(String fieldId, int pos) {
                DataActivity.this.onSaveResult(fieldId, pos);
                DataActivity.this.setDirty(true);
            }

            @Override
            public void onValueChanged(String fieldId, int pos) {
                DataActivity.this.onSaveResult(fieldId, pos);
                DataActivity.this.setDirty(true);
            }
        };

        onRequestCreated(binder);
    }

    @Override
    protected void loadData() {
        // An unchecked cast. If the extra is absent, data is null.
        data = (TData) getIntent().getSerializableExtra(getDataKey());
    }

    protected boolean canSave() {

        // While loading or read-only, the save menu item is hidden.
        return isLoading() == false && isToolbarVisible() == false;
    }

    /**
     * Metoda wywoływana po utworzeniu bindingu danych obiektu biznesowego.
     */
    protected void onRequestCreated(DataBinder binder) {

    }

    protected String getDataKey() {
        // Default key. It must match the key the caller used to put the object.
        return "InvoiceLine";
    }

    protected void saveData() {

        if (binder == null)
            return;

        binder.setDataSource(data);
    }

    protected void onSaveResult(String fieldId, int pos) {

    }
}
