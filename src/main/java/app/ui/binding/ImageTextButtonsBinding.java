/*
 * Connects the image-text dialog layout to its views with no bound data. The constructor maps five
 * slots and passes the icon, the two texts and the button to the base class, while executeBindings
 * only clears the dirty flag. Its only state is that flag, which is used to report pending
 * bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public class ImageTextButtonsBinding extends ImageTextBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4 come from these ids; slot 0 is the root, which is tagged for binding.
        sViewsWithIds.put(MiscResIds.dialogImage, 1);
        sViewsWithIds.put(MiscResIds.dialogTitle, 2);
        sViewsWithIds.put(MiscResIds.dialogSubtitle, 3);
        sViewsWithIds.put(MiscResIds.dialogActionButton, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Uses a single bit, 0x1, to mean invalidated; the starting value -1 also counts as pending.
     */
    private long mDirtyFlags = -1L;

    public ImageTextButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 matches slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ImageTextButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (OpTextView) bindings[2]
            , (OpTextView) bindings[3]
            , (OpButton) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // No variables exist, so a single bit is enough to mark the layout for a pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write to the views; the pass only resets the flag so that
        // hasPendingBindings turns false.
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
