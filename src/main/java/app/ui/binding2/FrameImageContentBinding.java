/*
 * Concrete FrameImageBinding built from an inflated view tree. Its constructor has
 * ViewDataBinding.mapBindings collect the root and the two views listed in sViewsWithIds, then
 * passes them up. With no variables or observed fields, binding work comes down to setting and
 * clearing mDirtyFlags: invalidateAll marks the binding dirty and requests a rebind, and
 * executeBindings only resets the flags.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources4.StringIds;

public class FrameImageContentBinding extends FrameImageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout mRootContainer;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        // The values are slots in the mapBindings array, with slot 0 taken by the root. So the
        // frame goes to slot 1 and the image to slot 2, matching the casts in the constructor.
        viewsWithIds.put(StringIds.imageFrame, 1);
        viewsWithIds.put(StringIds.frameImage, 2);
    }

    private FrameImageContentBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (FrameLayout) bindings[1], (ImageView) bindings[2]);
        // All bits are set first, then invalidateAll at the end replaces them with 2, so the
        // binding stays pending until its first executeBindings.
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
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public FrameImageContentBinding(DataBindingComponent component, View root) {
        // The array size of 3 covers slot 0 for the root plus slots 1 and 2 from sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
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
