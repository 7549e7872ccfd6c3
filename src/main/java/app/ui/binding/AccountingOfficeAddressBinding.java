/*
 * Binds an accounting office's address into three text views, and exposes a list and an optional
 * status bar include through the base class. setDetails stores the details, sets dirty bit 1 and
 * asks for a rebind. executeBindings later takes and clears the flags, builds the street, "zip
 * city" and province strings, and writes them through setTextOrDash. invalidateAll sets bit 2, so
 * the views are written even before any details arrive. The flags are shared by the setters and
 * the binding pass, and every access to them synchronizes on this.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.erpxt.base.model.AccountingOfficeDetails;

import app.generated.res.MiscResIds;
import app.helpers.TextViewBindings;

public class AccountingOfficeAddressBinding extends AccountingOfficeListBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;
    private final TextView streetText;
    private final TextView cityText;
    private final TextView provinceText;
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views without binding expressions are found by id: statusBarContainer fills slot 4 and
        // list fills slot 5. The tagged views take slots 0 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MiscResIds.statusBarContainer, 4);
        sViewsWithIds.put(MiscResIds.list, 5);

    }


    public AccountingOfficeAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 6 slots, one more than the highest index (5) used here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AccountingOfficeAddressBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The list slot is cast without a check, but a missing status bar include only leaves
        // toolbar null.
        super(bindingComponent, root, 0, (RecyclerView) bindings[5],
                bindings[4] != null ? StatusBarContainerBinding.bind((View) bindings[4]) : null);

        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.rootLayout.setTag(null);
        this.streetText = (TextView) bindings[1];
        this.streetText.setTag(null);
        this.cityText = (TextView) bindings[2];
        this.cityText.setTag(null);
        this.provinceText = (TextView) bindings[3];
        this.provinceText.setTag(null);


        setRootTag(root);
        // Sets bit 2, so the first binding pass writes all three views even if setDetails is never
        // called.
        invalidateAll();
    }

    @Override
    public void setDetails(AccountingOfficeDetails details) {
        this.details = details;
        synchronized (this) {
            // Bit 1 marks a details change; executeBindings tests mask 3, so bit 1 or bit 2
            // triggers the view writes.
            this.dirtyFlags |= 1L;
        }
        // Property id 1 is the same id that setVariable routes to setDetails.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        AccountingOfficeDetails localDetails;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a setDetails that runs during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null details leaves street, city and province all null, and each view then gets
        // setTextOrDash with null.
        localDetails = this.details;
        String streetFromDetails = null;
        String city = null;
        String province = null;

        if ((dirtyFlags & 3L) != 0L) {
            String zipCode = null;
            String cityName = null;
            if (localDetails != null) {
                streetFromDetails = localDetails.getStreet();
                zipCode = localDetails.getZipCode();
                cityName = localDetails.getCity();
                province = localDetails.getProvince();
            }
            // Joins zip code and city with a space, for example "00-950" and "Warsaw" give "00-950
            // Warsaw". A missing part is left out, and when both are missing the result is null.
            if (zipCode == null || cityName == null) {
                city = zipCode != null ? zipCode : cityName;
            } else {
                city = zipCode + " " + cityName;
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindings.setTextOrDash(this.streetText, streetFromDetails);
            TextViewBindings.setTextOrDash(this.cityText, city);
            TextViewBindings.setTextOrDash(this.provinceText, province);
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from an invalidateAll or setDetails call until the next executeBindings zeroes
            // the flags.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: any pending bits are replaced by 2, which still falls
            // inside mask 3.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and a value that is not AccountingOfficeDetails throws
        // ClassCastException. Other ids return false to signal the variable is not part of this
        // binding.
        if (1 == variableId) {
            setDetails((AccountingOfficeDetails) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passed a local field count of 0, so there are no observed fields and a
        // field change never forces a rebind.
        return false;
    }
}
