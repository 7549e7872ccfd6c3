/*
 * Writes one string into a text view through data binding. setValue stores the string, sets bit
 * 0x1 and requests a rebind. executeBindings takes and clears the flags under the lock and writes
 * the text view whenever bit 0x1 or the full-rebind bit 0x2 is set. The constructor ends with
 * invalidateAll, so the first pass writes the view even if no value was ever set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import app.helpers.TextViewBindings;

public class TextBindingImpl extends TextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout mboundView0;
    // 0x1: value changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    public TextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns two slots with no ID map: slot 0 is the root LinearLayout and slot 1
        // is the text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Clears the binding tags that mapBindings used. invalidateAll then replaces the initial
        // all-ones flags with 0x2, so the first pass writes the view.
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.textView.setTag(null);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setValue(@Nullable String newValue) {
        this.value = newValue;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final String value = this.value;

        if ((dirty & 0x3L) != 0) {
            TextViewBindings.setTextOrDash(this.textView, value);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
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
        return false;
    }
}
