/*
 * Implements EditTextInputBinding for a layout rooted at a ScrollView, with the input layout and
 * input field mapped by id into fixed slots. No variable is bound, so the binding pass only clears
 * the single dirty bit that invalidateAll sets. The root is kept privately because the superclass
 * takes only the two input views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;

public class ScrollableEditBindingImpl extends EditTextInputBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 gets the input layout and slot 2 the field; slot 0 holds the ScrollView root.
        sViewsWithIds.put(MiscResIds.input_layout, 1);
        sViewsWithIds.put(MiscResIds.input_field, 2);
    }
    private long mDirtyFlags = -1;
    private final ScrollView scrollRoot;

    public ScrollableEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots, 0 to 2, match the indices read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ScrollableEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.talronor.erpxt.base.ui.controls.OpEditText) bindings[2]
            , (com.talronor.erpxt.base.ui.controls.OpTextInputLayout) bindings[1]
        );
        // Stored here because the superclass constructor takes only the two input views.
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 is the only flag this class uses; it asks for a full rebind.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No view is written here; clearing the flags is all that makes hasPendingBindings return
        // false afterwards.
        synchronized(this) {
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
