/*
 * Binds an InvoiceListSource to the checkable_item views. setModel stores the model, sets a dirty
 * bit and requests a rebind. executeBindings later takes and clears the bits under the object's
 * lock, reads six values from the model and writes them into six views through TextViewBindings.
 * The dirty-flag long is shared between callers of setModel and the binding pass, so each access
 * to it is synchronized. A null model leaves each value at null or false, and those defaults are
 * still written to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;
import app.helpers.TextViewBindings;
import app.invoice.ui.InvoiceListSource;

public class CheckableItemBindingImpl extends CheckableItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the views mapped by id their slots in the bindings array, 7 to 10; the lower slots are
     * filled from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(MiscResIds.select_check_box, 7);
        sViewsWithIds.put(MiscResIds.footer_row, 8);
        sViewsWithIds.put(MiscResIds.note_text, 9);
        sViewsWithIds.put(MiscResIds.details_box, 10);
    }
    // Bit 0: model changed; bit 1: full rebind requested.
    private long mDirtyFlags = -1;

    public CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots, indices 0 to 10, one per index read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private CheckableItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 becomes actionsBox and slot 10 detailsBox; each cast must match the view type in
        // the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[0]
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            );
        // Only the views taken from tags have their tags cleared; the four views mapped by id are
        // left as they are.
        this.actionsBox.setTag(null);
        this.nameText.setTag(null);
        this.codeText.setTag(null);
        this.valueText.setTag(null);
        this.dateText.setTag(null);
        this.totalText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first binding pass runs even before setModel is called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the initial -1 before invalidateAll replaces
        // it.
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
            // Assigns rather than ORs, which drops a pending model bit; executeBindings tests both
            // bits together with 0x3, so the pass does the same work either way.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setModel(InvoiceListSource model) {
        // The field is written outside the lock; the lock guards only the flags.
        this.mItemModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the change under id 6, the same id that setVariable routes to this method.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags in one locked step, so a setModel that arrives after this
        // block sets a fresh bit and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InvoiceListSource itemModel = mItemModel;
        String emptyMessage = null;
        boolean searchable = false;
        String title = null;
        boolean filterable = false;
        String subtitle = null;
        boolean refreshable = false;

        // Mask 0x3 covers both bits: flags 1, 2 or 3 all reread the model, and flags 0 skip both
        // the reads and the writes below.
        if ((dirtyFlags & 0x3L) != 0) {



                if (itemModel != null) {
                    // read itemModel.isSearchable()
                    searchable = itemModel.isSearchable();
                    // read itemModel.getEmptyMessage()
                    emptyMessage = itemModel.getEmptyMessage();
                    // read itemModel.isFilterable()
                    filterable = itemModel.isFilterable();
                    // read itemModel.isRefreshable()
                    refreshable = itemModel.isRefreshable();
                    // read itemModel.getSubtitle()
                    subtitle = itemModel.getSubtitle();
                    // read itemModel.getTitle()
                    title = itemModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Three views get a boolean through setVisible and three get a string through
            // setTextOrDash. The pairing is fixed here: for example, isRefreshable drives nameText
            // and getEmptyMessage drives codeText.
            TextViewBindings.setVisible(this.nameText, refreshable);
            TextViewBindings.setTextOrDash(this.codeText, emptyMessage);
            TextViewBindings.setTextOrDash(this.valueText, title);
            TextViewBindings.setTextOrDash(this.dateText, subtitle);
            TextViewBindings.setVisible(this.totalText, searchable);
            TextViewBindings.setVisible(this.statusText, filterable);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 6 is accepted; any other id returns false and leaves the model unchanged, and a
        // value that isn't an InvoiceListSource throws ClassCastException at the cast.
        if (6 == variableId) {
            setModel((InvoiceListSource) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding tracks no observable fields (local field count 0), so changes inside the
        // model appear only after another setModel or invalidateAll.
        return false;
    }
}
