/*
 * Connects the button-and-label layout to its views without bound data. The constructor maps three
 * slots and passes the root container, the button and the label to ButtonLabelBindingBase.
 * executeBindings only clears the single dirty flag, and since there are no variables a pass never
 * changes the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public class SimpleButtonBinding extends ButtonLabelBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MiscResIds.simpleButtonLabel, 1);
        sViewsWithIds.put(MiscResIds.simpleButton, 2);
    }

    /**
     * Bit 0x1 marks invalidation, and the starting value -1 counts as pending too.
     */
    private long mDirtyFlags = -1L;

    public SimpleButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SimpleButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root container, slot 2 the button and slot 1 the label, matching the ids
        // registered in sViewsWithIds.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (OpButton) bindings[2]
            , (OpTextView) bindings[1]
            );
        // Only the root carries a binding tag to clear; the button and label are found by id
        // instead.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag makes hasPendingBindings report false after the pass.
            mDirtyFlags = 0;
        }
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
