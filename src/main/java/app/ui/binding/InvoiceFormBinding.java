/*
 * Binds a TaxDetails model to eleven text views in a scrolling layout; the toolbar buttons, switch
 * and included bar go to the base class. setToolbarModel sets bit 0x1 and invalidateAll sets bit
 * 0x2 under the object lock. executeBindings takes and clears those bits and, if either is set,
 * reads every string from the model and joins amount and currency. It then writes all texts and
 * the visibility of the billing period label and period number.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.R;
import forms.details.TaxDetails;
import app.helpers.TextViewBindings;

import com.talronor.erpxt.base.ui.controls.OpSwitch;

/**
 * ViewDataBinding widoku szczegółów podatku z dołączonym paskiem narzędzi.
 */
public class InvoiceFormBinding extends ToolbarBaseBinding {
    /**
     * Null because nothing is nested through the include mechanism; slot 13 is bound directly with
     * IncludedBarBinding.bind in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 13 to 17 for views located by id; all of them go only to the base constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.includedBar, 13);
        sViewsWithIds.put(R.id.editButton, 14);
        sViewsWithIds.put(R.id.deleteButton, 15);
        sViewsWithIds.put(R.id.infoButton, 16);
        sViewsWithIds.put(R.id.activeSwitch, 17);
    }

    /**
     * Slots 0 and 1 hold the layout containers; only their tags are cleared and nothing is bound
     * to them.
     */
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * Slots 2 to 12 hold the text views written in executeBindings; for example, slot 10 receives
     * the year and slot 5 the amount with currency.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView12;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final TextView mboundView9;

    /**
     * 0x1 marks a new model and 0x2 a full invalidation, read and written under
     * synchronized(this); the starting all-ones value is replaced by 0x2 when the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public InvoiceFormBinding(@NonNull final DataBindingComponent bindingComponent,
                              @NonNull final View view) {
        // 18 is the slot count: indices 0 to 17 are all used, 0 to 12 by the fields here and 13 to
        // 17 through sViewsWithIds.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 18,
                sIncludes, sViewsWithIds));
    }

    private InvoiceFormBinding(@NonNull final DataBindingComponent bindingComponent,
                               @NonNull final View view,
                               @NonNull final Object[] bindings) {
        // Slot 13 may be null, in which case the included bar binding passed on is null.
        super(bindingComponent, view, 0
                , (ImageButton) bindings[14]
                , (ImageButton) bindings[15]
                , (ImageButton) bindings[16]
                , bindings[13] != null ? IncludedBarBinding.bind((View) bindings[13]) : null
                , (OpSwitch) bindings[17]
        );
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);

        // invalidateAll runs last so the first pass sees every field assigned and writes all
        // views.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setToolbarModel(@Nullable final TaxDetails details) {
        this.itemModel = details;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps a model set after this point for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TaxDetails details = this.itemModel;
        // 3 is 0x1 or 0x2, either of which rebuilds every view.
        long modelDirtyFlags = dirtyFlags & 3L;
        String text = null;
        // 0 is View.VISIBLE, the value kept when details is null.
        int billingPeriodVisibility = 0;
        String formType;
        String billingPeriodLabel;
        String typeAndIdNumber;
        String description;
        String accountNumber;
        String periodNumber;
        String deadline;
        String billingPeriod;
        String receiver;
        String amountWithCurrency;
        if (modelDirtyFlags != 0L) {
            String amount;
            String currency;
            String year;
            if (details != null) {
                billingPeriodVisibility = details.getBillingPeriodVisibility();
                formType = details.getFormType();
                billingPeriodLabel = details.getBillingPeriodLabel();
                typeAndIdNumber = details.getTypeAndIdNumber();
                description = details.getDescription();
                accountNumber = details.getAccountNumber();
                amount = details.getAmount();
                currency = details.getCurrency();
                periodNumber = details.getPeriodNumber();
                deadline = details.getDeadline();
                billingPeriod = details.getBillingPeriod();
                year = details.getYear();
                receiver = details.getReceiver();
            } else {
                formType = null;
                receiver = null;
                billingPeriodLabel = null;
                typeAndIdNumber = null;
                description = null;
                accountNumber = null;
                amount = null;
                currency = null;
                periodNumber = null;
                deadline = null;
                billingPeriod = null;
                year = null;
            }
            // With no amount the field stays null. Otherwise the currency is appended, for example
            // "23" and "PLN" give "23PLN". String.concat throws on a null argument, so currency
            // must be non-null whenever amount is.
            if (amount != null) {
                text = amount.concat(currency);
            }
            amountWithCurrency = text;
            // text is reused for the year, which is bound to mboundView10.
            text = year;
        } else {
            // No bits are set, so nothing is written below and these defaults are never shown.
            formType = null;
            receiver = null;
            billingPeriodLabel = null;
            typeAndIdNumber = null;
            description = null;
            accountNumber = null;
            periodNumber = null;
            deadline = null;
            billingPeriod = null;
            billingPeriodVisibility = 0;
            amountWithCurrency = null;
        }
        // Every view is written at once; there are no per-field bits.
        if (modelDirtyFlags != 0L) {
            TextViewBindings.setTextOrDash(this.mboundView10, text);
            TextViewBindings.setTextOrDash(this.mboundView11, typeAndIdNumber);
            TextViewBindings.setTextOrDash(this.mboundView12, deadline);
            TextViewBindings.setTextOrDash(this.mboundView2, formType);
            TextViewBindings.setTextOrDash(this.mboundView3, accountNumber);
            TextViewBindings.setTextOrDash(this.mboundView4, receiver);
            TextViewBindings.setTextOrDash(this.mboundView5, amountWithCurrency);
            TextViewBindings.setTextOrDash(this.mboundView6, billingPeriod);
            TextViewBindings.setTextOrDash(this.mboundView7, billingPeriodLabel);
            // The billing period label and the period number always share the model's visibility.
            this.mboundView7.setVisibility(billingPeriodVisibility);
            TextViewBindings.setTextOrDash(this.mboundView8, periodNumber);
            this.mboundView8.setVisibility(billingPeriodVisibility);
            TextViewBindings.setTextOrDash(this.mboundView9, description);
        }
    }

    /**
     * Only this binding's flags are checked; the included bar binding is not consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns 0x2 rather than OR-ing, which still triggers a full rewrite on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Only id 10 is accepted; other ids return false. A value of another type throws
     * ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setToolbarModel((TaxDetails) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * No observable fields are tracked, so changes inside TaxDetails show only after
     * setToolbarModel or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
