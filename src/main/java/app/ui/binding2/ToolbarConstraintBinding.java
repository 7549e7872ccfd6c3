/*
 * Concrete toolbar binding for a layout whose root is a ConstraintLayout. The public constructor
 * calls mapBindings to collect the root and five id-mapped views into a six-slot array. The
 * private constructor passes slots 1 to 5 to ToolbarBaseBinding and keeps slot 0 as the root.
 * There are no variables or observable fields: executeBindings only clears mDirtyFlags, which
 * invalidateAll sets and hasPendingBindings reads, each under a lock on this.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import app.resources4.StringIds;

public class ToolbarConstraintBinding extends ToolbarBaseBinding {

    /* ---------- ViewDataBinding boilerplate ---------- */
    private static final ViewDataBinding.IncludedLayouts sIncludes  = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 holds the root, so ids use slots
     * 1 to 5 and the array passed to mapBindings needs six entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(StringIds.toolbar,        1);
        sViewsWithIds.put(StringIds.content_layout, 2);
        sViewsWithIds.put(StringIds.title_text,     3);
        sViewsWithIds.put(StringIds.cancel_button,  4);
        sViewsWithIds.put(StringIds.confirm_button, 5);
    }

    /* ---------- Field storage ---------- */
    private final ConstraintLayout rootConstraintLayout;
    /**
     * Starts with all bits set. invalidateAll() replaces this with 1 during construction.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /* ---------- Constructors ---------- */
    private ToolbarConstraintBinding(
            DataBindingComponent                      bindingComponent,
            View                     rootView,
            Object[]                 bindings
    ) {
        // The indices must match sViewsWithIds: toolbar 1, content layout 2, title 3, cancel 4,
        // confirm 5. localFieldCount is 0 because no observable fields are tracked.
        super(bindingComponent,
                rootView,
                0,
                (TextView)     bindings[3],
                (LinearLayout) bindings[2],
                (Button)       bindings[4],
                (Button)       bindings[5],
                (Toolbar)      bindings[1]);

        this.rootConstraintLayout =
                (ConstraintLayout) bindings[0];
        // Clears the root's tag; setRootTag then records this binding on rootView so it can later
        // be retrieved from the view.
        this.rootConstraintLayout.setTag(null);

        setRootTag(rootView);
        // invalidateAll() runs last, after every field is assigned and after the field initializer has set
        // mDirtyFlags.
        invalidateAll();
    }

    public ToolbarConstraintBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root,
                        6,
                        sIncludes,
                        sViewsWithIds));
    }

    /* ---------- ViewDataBinding abstract impls ---------- */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view properties are set here; executing bindings only marks them as no longer
            // pending.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a nonzero flag so hasPendingBindings reports true until executeBindings runs.
            // requestRebind is called after the lock is released.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables; every call returns true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }
}
