/*
 * Data-binding class that shows the inherited text field in the inherited OpTextView, which sits
 * inside a LinearLayout root. The constructor maps the root's two views, clears their tags and
 * marks everything dirty. executeBindings, which the data-binding framework runs after
 * requestRebind, copies text into the view whenever a dirty bit is set. Every method that reads or
 * writes mDirtyFlags does so inside synchronized(this).
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public class TextBinding extends TextBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout container;

    /**
     * Starts at -1, with all bits set, so a binding run before invalidateAll still passes the 0x3
     * mask.
     */
    private long mDirtyFlags = -1L;

    public TextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root for two bound views. With no includes and no extra id map, index
        // 0 is the root LinearLayout and index 1 is the OpTextView, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (OpTextView) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        // mapBindings located these views through their tags. Clearing the tags leaves the tag
        // slot free for other code.
        this.container.setTag(null);
        this.textView.setTag(null);
        // Tags the root with this binding, so data-binding lookups on the root can find it.
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only bit 0x2. Since 2 & 0x3 is 2, which is nonzero, the next
                // executeBindings still writes the text.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means an invalidation that arrives
            // during the write below starts a fresh dirty set and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // text is read after the lock is released, so the view receives whatever value the field
        // holds at this moment.
        java.lang.String text = this.text;
        if ((dirtyFlags & 0x3L) != 0) {
            // read text
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldCount is 0, so no observed fields exist whose changes could call for a rebind.
        return false;
    }
}
