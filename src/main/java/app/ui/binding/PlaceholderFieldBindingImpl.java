/*
 * Concrete binding for the placeholder field that binds no data and only tracks a dirty flag under
 * the instance lock. The constructor maps the layout into two slots, hands both views to the base
 * class, tags the root and calls invalidateAll. The rebind that invalidateAll schedules simply
 * clears the flag again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpPlaceHolderOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

public class PlaceholderFieldBindingImpl extends PlaceholderFieldBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    public PlaceholderFieldBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: slot 0 is read below as the input layout, and slot 1 is the view that
        // sViewsWithIds maps from the placeholderEdit id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PlaceholderFieldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The edit view comes from slot 1 and the layout from slot 0, the reverse of the base
        // constructor's argument order.
        super(bindingComponent, root, 0, (OpPlaceHolderOnEditText)bindings[1], (OpTextInputLayout)bindings[0]);
        this.valueLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Set to 1 only to mark the binding as pending; no view depends on the value.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // With no variables to bind, a pass only clears the flag, so hasPendingBindings returns
        // false afterwards.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MiscResIds.placeholderEdit, 1);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
