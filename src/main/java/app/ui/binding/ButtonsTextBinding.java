/*
 * Data-binding implementation for a header layout with a title text view and a button, with no
 * variables or expressions to evaluate. The constructor maps the views, hands them to
 * HeaderBinding and marks the binding dirty; executeBindings only clears that mark, so a rebind
 * changes no view.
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

public class ButtonsTextBinding extends HeaderBinding {
    private final static ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the two view IDs to their slots in the array that mapBindings fills; slot 0 is the
     * root, which gives the three slots requested below.
     */
    private final static SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(MiscResIds.headerTitle, 1);
        viewIdMap.put(MiscResIds.headerButton, 2);
    }
    /**
     * Starts at -1, with every bit set, so a check made before the constructor's invalidateAll
     * already reports pending work.
     */
    private long dirtyFlags = -1;

    public ButtonsTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private ButtonsTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the button and slot 1 the title, matching the numbers put into viewIdMap;
        // they are passed after the root in that order.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0], (OpButton) bindings[2], (OpTextView) bindings[1]
        );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable ID and reports it as set, without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
