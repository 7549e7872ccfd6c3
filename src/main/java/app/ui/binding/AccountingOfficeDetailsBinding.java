/*
 * Binds an AccountingOfficeDetails object to five text views of an office-details card. setDetails
 * stores the object, raises a dirty bit and calls requestRebind, which schedules executeBindings.
 * That pass takes and clears the flags under the object lock, reads five strings in one go and
 * writes each one through TextViewBindings.setTextOrDash. The constructor maps the inflated view
 * tree into a nineteen-slot array once and hands the views to the superclass. It then calls
 * invalidateAll, so the first pass runs even if no object is ever set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helpers.TextViewBindings;
import app.generated.res.MiscResIds;

public class AccountingOfficeDetailsBinding extends AccountingOfficeDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each plain view id to its slot in the bindings array; slots 6 to 18 come from here,
     * while slots 0 to 5 are the six views whose binding tags the constructor clears, so the two
     * ranges must not overlap.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MiscResIds.officeFirstDivider, 6);
        sViewsWithIds.put(MiscResIds.officeFirstLabel, 7);
        sViewsWithIds.put(MiscResIds.officeSecondLabel, 8);
        sViewsWithIds.put(MiscResIds.officeThirdLabel, 9);
        sViewsWithIds.put(MiscResIds.officeSecondDivider, 10);
        sViewsWithIds.put(MiscResIds.officeFirstRow, 11);
        sViewsWithIds.put(MiscResIds.officeFourthLabel, 12);
        sViewsWithIds.put(MiscResIds.officeFirstIcon, 13);
        sViewsWithIds.put(MiscResIds.officeThirdDivider, 14);
        sViewsWithIds.put(MiscResIds.officeSecondRow, 15);
        sViewsWithIds.put(MiscResIds.officeFifthLabel, 16);
        sViewsWithIds.put(MiscResIds.officeSecondIcon, 17);
        sViewsWithIds.put(MiscResIds.officeFourthDivider, 18);
    }

    // 0x1: details changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public AccountingOfficeDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // The count 19 must equal the number of slots read below, indices 0 to 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AccountingOfficeDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (LinearLayout) bindings[15]
            , (LinearLayout) bindings[11]
            , (ImageView) bindings[13]
            , (ImageView) bindings[17]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[12]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (View) bindings[6]
            , (View) bindings[10]
            , (View) bindings[14]
            , (View) bindings[18]
            );
        // Removes the binding tags from the six bound views now that they are held in fields;
        // setRootTag then ties this binding to the root view.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.valueText.setTag(null);
        this.captionText.setTag(null);
        this.cardLayout.setTag(null);
        this.dateText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit, so the first executeBindings writes every text, passing
        // null values when no details have been set.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the starting value -1.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x2 alone already makes executeBindings rewrite all views,
            // so an earlier 0x1 bit adds nothing.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void setDetails(com.talronor.erpxt.base.model.AccountingOfficeDetails Details) {
        // The field is stored before the flag is raised, so a pass triggered by the flag sees the
        // new object; the lock guards only the flag word.
        this.details = Details;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id 1 here must match the id tested in setVariable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter running after this point
        // raises its bit again and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailsEmail = null;
        java.lang.String detailsAdditionalPhoneNumber = null;
        java.lang.String detailsWebSiteUrl = null;
        com.talronor.erpxt.base.model.AccountingOfficeDetails details = this.details;
        java.lang.String detailsName = null;
        java.lang.String detailsMainPhoneNumber = null;

        // The mask 0x3 covers both bits, so a details change (0x1) and a full invalidation (0x2)
        // take the same path and both re-read every field.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null details object leaves all five locals null, and each view is then written
                // with null.
                if (details != null) {
                    // read details.getEmail()
                    detailsEmail = details.getEmail();
                    // read details.getAdditionalPhoneNumber()
                    detailsAdditionalPhoneNumber = details.getAdditionalPhoneNumber();
                    // read details.getWebSiteUrl()
                    detailsWebSiteUrl = details.getWebSiteUrl();
                    // read details.getName()
                    detailsName = details.getName();
                    // read details.getMainPhoneNumber()
                    detailsMainPhoneNumber = details.getMainPhoneNumber();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each view gets exactly one field: for example, titleText receives the additional
            // phone number and dateText the name.
            TextViewBindings.setTextOrDash(this.titleText, detailsAdditionalPhoneNumber);
            TextViewBindings.setTextOrDash(this.subtitleText, detailsEmail);
            TextViewBindings.setTextOrDash(this.valueText, detailsMainPhoneNumber);
            TextViewBindings.setTextOrDash(this.captionText, detailsWebSiteUrl);
            TextViewBindings.setTextOrDash(this.dateText, detailsName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller learns that this layout has no such variable.
        if (1 == variableId) {
            setDetails((com.talronor.erpxt.base.model.AccountingOfficeDetails) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so no observable field is registered and
        // there is never a change to handle.
        return false;
    }
}
