/*
 * Keeps a customer list row's name and NIP text views in step with a CustomerSummaryItem through
 * the Android data binding library. setCustomer and invalidateAll set bits in mDirtyFlags under
 * the object's lock and then request a rebind. executeBindings later takes and clears those bits,
 * reads the item, and writes both texts through TextViewBindings.setTextOrDash. Bit 0x1 marks a
 * new customer and bit 0x2 a full refresh, and either bit triggers the same update of both views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.customer.list.CustomerSummaryItem;
import app.generated.res.MiscResIds;
import app.helpers.TextViewBindings;

import com.talronor.erpxt.base.model.customer.CustomerSummary;
import com.google.android.material.checkbox.MaterialCheckBox;

public class CustomerItemBinding extends CustomerBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps the check box and image resource ids to binding-array slots 3 and 4; slots 0 to 2
        // are filled by mapBindings from view tags, which is why the constructor clears those
        // three tags afterwards.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MiscResIds.customerItemCheckBox, 3);
        sViewsWithIds.put(MiscResIds.customerItemImage, 4);
    }

    // control mirrors
    private long mDirtyFlags = -1;

    public CustomerItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        // Five slots cover indices 0 to 4, the ones the private constructor reads; no included
        // layouts are passed.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private CustomerItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[0]
                , (MaterialCheckBox) bindings[3]
        );
        this.textCustomerItemName.setTag(null);
        this.textCustomerItemNip.setTag(null);
        this.mboundView0.setTag(null);
        setRootTag(view);
        // Ensures the first executeBindings fills both text views even if setCustomer is never
        // called.
        invalidateAll();
    }

    @Override
    public void setCustomer(@Nullable CustomerSummaryItem customer) {
        // The field is written before the dirty bit is set, so the rebind this call requests reads
        // the new item.
        this.mCustomer = customer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same variable id that setVariable dispatches on.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a change made while bindings run
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CustomerSummaryItem customer = mCustomer;
        CustomerSummary summary = null;
        String nipText = null;
        String name = null;

        // Mask 0x3 matches both the setCustomer bit and the invalidateAll bit; for example flags
        // of 0x2 right after construction still refresh both texts.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null customer leaves summary, name and nipText null, so both text views are
                // passed null.
                if (customer != null) {
                    // read customer.summary
                    summary = customer.getData();
                    // read customer.nipText
                    nipText = customer.getNipText();
                }

                if (summary != null) {
                    // read customer.summary.name
                    name = summary.Name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindings.setTextOrDash(this.textCustomerItemName, name);
            TextViewBindings.setTextOrDash(this.textCustomerItemNip, nipText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough for executeBindings to refresh both texts, so replacing any
            // pending 0x1 bit here loses no update.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false and changes nothing, and a
        // value of the wrong type fails the cast with ClassCastException.
        if (6 == variableId) {
            setCustomer((CustomerSummaryItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this binding never rebinds in response to a
        // field change.
        return false;
    }
}
