/*
 * Binds an ItemSummary to the description_item views. setModel records the model, sets a dirty bit
 * and requests a rebind. executeBindings takes and clears the bits under lock, reads the label,
 * title, description and count, and pushes them to three text views and the trailing icon. The
 * dirty-flag long is shared between callers of setModel and the binding pass, so each read and
 * write of it is synchronized. The root LinearLayout is kept privately because the base class has
 * no field for it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;
import app.helpers.TextViewBindings;
import content.summary.ItemSummary;

public class DescriptionItemBindingImpl extends DescriptionItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 are filled from these ids; slots 0 to 4 come from the layout's binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(MiscResIds.leading_icon, 5);
        sViewsWithIds.put(MiscResIds.icon_box, 6);
        sViewsWithIds.put(MiscResIds.details_container, 7);
    }
    // Bit 0: model changed; bit 1: full rebind requested.
    private long mDirtyFlags = -1;
    private final LinearLayout rootBox;

    public DescriptionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots, indices 0 to 7, one per index read in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DescriptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            );
        this.captionText.setTag(null);
        this.valueText.setTag(null);
        // Slot 0 holds the root LinearLayout; it is stored here because the superclass constructor
        // takes no argument for it.
        this.rootBox = (LinearLayout) bindings[0];
        this.rootBox.setTag(null);
        this.titleText.setTag(null);
        this.trailingIcon.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit, so the views are written once even with no model.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also returns true for the initial -1, before invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bit with 0x2; the 0x3 mask in executeBindings reacts to it
            // the same way as to bit 0.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setModel(ItemSummary model) {
        this.mItemModel = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 6 matches the id that setVariable dispatches to this method.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together means a setModel arriving after this block sets a fresh
        // bit and is handled by a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, outside the lock; a model replaced mid-pass is picked up by the
        // next pass.
        ItemSummary itemModel = mItemModel;
        String label = null;
        String title = null;
        String description = null;
        int trailingIconVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the three strings stay null and are still passed to
                // setTextOrDash below.
                if (itemModel != null) {
                    // read itemModel.getLabel()
                    label = itemModel.getLabel();
                    // read itemModel.getTitle()
                    title = itemModel.getTitle();
                    // read itemModel.getDescription()
                    description = itemModel.getDescription();
                    // read itemModel.getCount()
                    trailingIconVisibility = itemModel.getCount();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The caption shows getLabel, the value view shows getDescription and the title view
            // shows getTitle.
            TextViewBindings.setTextOrDash(this.captionText, label);
            TextViewBindings.setTextOrDash(this.valueText, description);
            TextViewBindings.setTextOrDash(this.titleText, title);
            this.trailingIcon.setVisibility(trailingIconVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id but 6 returns false and changes nothing; an argument that isn't an ItemSummary
        // throws ClassCastException at the cast.
        if (6 == variableId) {
            setModel((ItemSummary) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so changes inside the model appear only after another setModel
        // or invalidateAll.
        return false;
    }
}
