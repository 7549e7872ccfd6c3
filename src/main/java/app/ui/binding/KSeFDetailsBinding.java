/*
 * Shows five fields of a KSeFData object: document number, issue date, session reference, status
 * name and UPO receiving date. setInvoiceData stores the object and raises bit 0x1, while
 * invalidateAll sets 0x2. Either bit makes executeBindings read all five values and write them,
 * strings through TextViewBindings.setTextOrDash and dates through setDateText. The labels and
 * section layouts are mapped by id, but this class never writes to them.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helpers.TextViewBindings;
import app.generated.res.MiscResIds;

public class KSeFDetailsBinding extends KSeFDataBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 16 come from these ids; slots 0 to 5 are the root and the five value views whose
     * tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MiscResIds.ksefDetailsSection, 6);
        sViewsWithIds.put(MiscResIds.ksefPrimaryValue, 7);
        sViewsWithIds.put(MiscResIds.ksefSectionTitle, 8);
        sViewsWithIds.put(MiscResIds.ksefReferenceTitle, 9);
        sViewsWithIds.put(MiscResIds.ksefReferenceLabel, 10);
        sViewsWithIds.put(MiscResIds.ksefUpoSection, 11);
        sViewsWithIds.put(MiscResIds.ksefStatusLabel, 12);
        sViewsWithIds.put(MiscResIds.ksefSessionLabel, 13);
        sViewsWithIds.put(MiscResIds.ksefIssueDateLabel, 14);
        sViewsWithIds.put(MiscResIds.ksefUpoDateLabel, 15);
        sViewsWithIds.put(MiscResIds.ksefDocumentNumberLabel, 16);
    }

    // 0x1: data changed, 0x2: everything invalidated
    private long mDirtyFlags = -1L;

    public KSeFDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots, indices 0 to 16, matching every index read in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private KSeFDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (LinearLayout) bindings[6]
            );
        // Removes the binding tags from the six tagged views now that they are held in fields;
        // setRootTag then links the binding to the root.
        this.rootLayout.setTag(null);
        this.documentNumber.setTag(null);
        this.issueDate.setTag(null);
        this.sessionReference.setTag(null);
        this.statusName.setTag(null);
        this.upoDate.setTag(null);
        setRootTag(root);
        // Ensures a first pass that writes all five views, passing null values if no data has been
        // set.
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
            // 0x2 alone already triggers the full write, so any earlier 0x1 is simply overwritten.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void setInvoiceData(com.talronor.erpxt.base.model.invoice.KSeFData Data) {
        // The field is set before the flag, so the scheduled pass reads the new object.
        this.data = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The id 4 must equal the id checked in setVariable.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock; a setter that runs after this
        // point raises its bit again and gets another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date dataKSeFRecevingUpoDate = null;
        java.lang.String dataStatusName = null;
        java.lang.String dataKSeFSessionReferenceNumber = null;
        com.talronor.erpxt.base.model.invoice.KSeFData data = this.data;
        java.lang.String dataKSeFDocumentNumber = null;
        java.util.Date dataKSeFIssueDate = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Four values are read as public fields and only the status through a getter; a
                // null data object leaves all five locals null.
                if (data != null) {
                    // read data.KSeFRecevingUpoDate
                    dataKSeFRecevingUpoDate = data.KSeFRecevingUpoDate;
                    // read data.getStatusName()
                    dataStatusName = data.getStatusName();
                    // read data.KSeFSessionReferenceNumber
                    dataKSeFSessionReferenceNumber = data.KSeFSessionReferenceNumber;
                    // read data.KSeFDocumentNumber
                    dataKSeFDocumentNumber = data.KSeFDocumentNumber;
                    // read data.KSeFIssueDate
                    dataKSeFIssueDate = data.KSeFIssueDate;
                }
        }
        // This is the same 0x3 test as above, so whenever values were read, all five views are
        // written and a partial update never happens.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindings.setTextOrDash(this.documentNumber, dataKSeFDocumentNumber);
            // Date values go through setDateText rather than setTextOrDash, and that helper
            // decides the display format.
            TextViewBindings.setDateText(this.issueDate, dataKSeFIssueDate);
            TextViewBindings.setTextOrDash(this.sessionReference, dataKSeFSessionReferenceNumber);
            TextViewBindings.setTextOrDash(this.statusName, dataStatusName);
            TextViewBindings.setDateText(this.upoDate, dataKSeFRecevingUpoDate);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id leaves the data untouched and returns false.
        if (4 == variableId) {
            setInvoiceData((com.talronor.erpxt.base.model.invoice.KSeFData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is ever reported here.
        return false;
    }
}
