/*
 * Concrete ProgressButtonBinding for a ConstraintLayout root holding a MaterialTextView, a
 * ContentLoadingProgressBar and an AppCompatButton. The public constructor has
 * ViewDataBinding.mapBindings fill a four-slot array from the root and the ids in sViewsWithIds,
 * and the private constructor passes slots 1 to 3 to the superclass. With no variables or observed
 * fields, the dirty flags only record that a binding pass is pending: invalidateAll sets them and
 * requests a rebind, and executeBindings clears them.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.StringIds;

import com.google.android.material.textview.MaterialTextView;

public class ProgressButtonBinding2 extends ProgressButtonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mRootContainer;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // Slot numbers must match the casts in the private constructor: 1 for the text, 2 for the
        // progress bar, 3 for the button, with 0 reserved for the root.
        viewsWithIds.put(StringIds.progressText, 1);
        viewsWithIds.put(StringIds.progressBar, 2);
        viewsWithIds.put(StringIds.progressButton, 3);
    }

    private ProgressButtonBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (MaterialTextView) bindings[1], (ContentLoadingProgressBar) bindings[2], (AppCompatButton) bindings[3]);
        // -1 marks every bit dirty, but invalidateAll at the end of the constructor immediately
        // replaces it with 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mRootContainer = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction or any invalidateAll until executeBindings has run.
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    public ProgressButtonBinding2(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, sIncludes, sViewsWithIds));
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
