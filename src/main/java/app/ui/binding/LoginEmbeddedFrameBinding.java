/*
 * Concrete data binding for the embedded login layout, with a ConstraintLayout root, a frame and
 * an image. mapBindings fills a three-slot array, with the root in slot 0 and the two mapped views
 * in slots 1 and 2, and the constructor passes these up to LoginEmbeddedBinding. The dirty flags
 * track only the invalidate-all bit, and executeBindings clears them without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;
import com.talronor.erpxt.mbr.ui.login.embeded.LoginMainFragment;

public class LoginEmbeddedFrameBinding extends LoginEmbeddedBinding {
    @Nullable
    private final static ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private final static SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(MiscResIds.loginFrame, 1);
        viewIdMap.put(MiscResIds.loginImage, 2);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * -1 sets every bit, so hasPendingBindings is true from construction until the first
     * executeBindings.
     */
    private long dirtyFlags = -1L;

    public LoginEmbeddedFrameBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }

    private LoginEmbeddedFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[1], (ImageView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLoginEmbedded(@Nullable LoginMainFragment vm) {
        // Only stores the fragment; it sets no dirty bit and requests no rebind, so no view change
        // follows.
        this.loginEmbedded = vm;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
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
            // Bit 0x2 stands for invalidate-all here; any nonzero value keeps hasPendingBindings
            // true until executeBindings resets it to zero.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable ID is reported as set, and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
