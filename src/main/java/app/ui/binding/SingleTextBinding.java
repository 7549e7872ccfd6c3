/*
 * Binds one string into a text view through setTextOrDash. setValue stores the string, sets dirty
 * bit 1 and asks for a rebind. executeBindings takes and clears the flags under a lock on this,
 * then writes the value when bit 1 or bit 2 is set. invalidateAll sets bit 2, so the view is
 * written with the current value, null included, even before setValue is called.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;
import app.helpers.TextViewBindings;

public class SingleTextBinding extends SummaryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // summaryLabel has no binding expression and is found by id into slot 2. Slots 0 and 1 are
        // filled from view tags.
        sViewsWithIds.put(MiscResIds.summaryLabel, 2);

    }

    public SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, one more than the highest index (2) used here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2]);
        // Clears the tag that mapBindings used to find the bound text view.
        this.firstTextView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 2, so the first pass writes the view even if setValue is never called.
        invalidateAll();
    }

    @Override
    public void setValue(String value){
        this.value = value;
        synchronized (this) {
            // Bit 1 marks a value change; executeBindings tests mask 3, so bit 1 or bit 2 triggers
            // the write.
            this.dirtyFlags |= 1L;
        }
        // Property id 7 is the same id that setVariable routes to setValue.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String localValue;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and zeroing under the lock means a setValue during this pass sets a fresh
            // bit for the next pass.
            this.dirtyFlags = 0L;
        }
        localValue = this.value;

        if ((dirtyFlags & 3L) != 0) {
            TextViewBindings.setTextOrDash(this.firstTextView, localValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 2, which is still inside mask 3.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 7 is accepted, and a value that is not a String throws ClassCastException. Other
        // ids return false.
        if (7 == variableId) {
            setValue((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are tracked (count 0 in the super call), so a field change never asks
        // for a rebind.
        return false;
    }
}
