/*
 * Data binding for the tax details layout. The constructor pulls ten tagged views and two
 * id-listed views out of a twelve-slot array, and executeBindings copies ten TaxDetails values
 * into eight labels. setViewModel and invalidateAll mark dirtyFlags and request a rebind;
 * executeBindings consumes the flags under the lock and writes all the labels together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.ui.controls.OpSwitch;

import app.generated.res.MiscResIds;
import app.helpers.TextViewBindings;
import forms.details.TaxDetails;

/**
 * Data binding for the tax details layout.
 * <p>
 * Binds the TaxDetails view model to the text views of the layout; the two
 * billing period rows share one visibility.
 * </p>
 */
public class SwitchDetailsBinding extends BaseSwitchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_BY_ID;

    static {
        INCLUDES = null;
        // The included bar goes to slot 10 and the switch to slot 11, after the root scroll view,
        // the container and the eight labels in slots 0 to 9.
        VIEWS_BY_ID = new SparseIntArray();
        VIEWS_BY_ID.put(MiscResIds.includedBar, 10);
        VIEWS_BY_ID.put(MiscResIds.enableSwitch, 11);
    }

    public SwitchDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEWS_BY_ID));
    }


    private long dirtyFlags;
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final TextView labelOne;
    @NonNull
    private final TextView labelTwo;
    @NonNull
    private final TextView labelThree;
    @NonNull
    private final TextView labelFour;
    @NonNull
    private final TextView labelFive;
    @NonNull
    private final TextView labelSix;
    @NonNull
    private final TextView labelSeven;
    @NonNull
    private final TextView labelEight;

    private SwitchDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root,
                                  @Nullable Object[] bindings) {
        // The included bar binding is built only when its view exists; otherwise the base class
        // receives null.
        super(bindingComponent, root, 0,
            bindings[10] != null ? IncludedBarBinding.bind((View) bindings[10]) : null,
            (OpSwitch) bindings[11]);
        // -1 is replaced straight away by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.labelOne = (TextView) bindings[2];
        this.labelOne.setTag(null);
        this.labelTwo = (TextView) bindings[3];
        this.labelTwo.setTag(null);
        this.labelThree = (TextView) bindings[4];
        this.labelThree.setTag(null);
        this.labelFour = (TextView) bindings[5];
        this.labelFour.setTag(null);
        this.labelFive = (TextView) bindings[6];
        this.labelFive.setTag(null);
        this.labelSix = (TextView) bindings[7];
        this.labelSix.setTag(null);
        this.labelSeven = (TextView) bindings[8];
        this.labelSeven.setTag(null);
        this.labelEight = (TextView) bindings[9];
        this.labelEight.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x2 alone satisfies the 0x3 mask in executeBindings and forces a full pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TaxDetails vm) {
        this.mVm = vm;
        synchronized (this) {
            // 0x1 marks a model change, and OR-ing it in keeps any pending full invalidation.
            dirtyFlags |= 0x1L;
        }
        // 10 is the view model's variable id, matching the check in setVariable.
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the lock, so a concurrent setViewModel call is not lost: it sets
        // new bits and triggers another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        TaxDetails vm = this.mVm;
        // Defaults to 0, which is View.VISIBLE, so with a null view model both billing period
        // labels stay visible.
        int billingPeriodVisibility = 0;
        String amountWithCurrency = null;
        String formType = null;
        String billingPeriodLabel = null;
        String year = null;
        String amount = null;
        String deadline = null;
        String periodNumber = null;
        String currency = null;
        String billingPeriod = null;
        String receiver = null;

        if ((dirtyFlags & 0x3L) != 0) {

            if (vm != null) {
                billingPeriodVisibility = vm.getBillingPeriodVisibility();
                formType = vm.getFormType();
                billingPeriodLabel = vm.getBillingPeriodLabel();
                year = vm.getYear();
                amount = vm.getAmount();
                currency = vm.getCurrency();
                periodNumber = vm.getPeriodNumber();
                deadline = vm.getDeadline();
                billingPeriod = vm.getBillingPeriod();
                receiver = vm.getReceiver();
            }

            // String.concat throws NullPointerException on a null argument, so a non-null amount
            // needs a non-null currency. No separator is inserted: for example, amount "120.00"
            // and currency "EUR" give "120.00EUR". A null amount leaves the combined text null.
            if (amount != null) {
                // the amount followed by its currency
                amountWithCurrency = amount.concat(currency);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // All eight labels are rewritten on any model change or full invalidation. labelFour
            // gets the billing period value and labelFive gets its label.
            TextViewBindings.setTextOrDash(this.labelOne, formType);
            TextViewBindings.setTextOrDash(this.labelTwo, receiver);
            TextViewBindings.setTextOrDash(this.labelThree, amountWithCurrency);
            TextViewBindings.setTextOrDash(this.labelFour, billingPeriod);
            TextViewBindings.setTextOrDash(this.labelFive, billingPeriodLabel);
            // The int goes straight to setVisibility, so getBillingPeriodVisibility must return a
            // View visibility constant.
            this.labelFive.setVisibility(billingPeriodVisibility);
            TextViewBindings.setTextOrDash(this.labelSix, periodNumber);
            this.labelSix.setVisibility(billingPeriodVisibility);
            TextViewBindings.setTextOrDash(this.labelSeven, year);
            TextViewBindings.setTextOrDash(this.labelEight, deadline);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 10 is handled; any other id returns false.
        if (10 == variableId) {
            setViewModel((TaxDetails) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observables are registered, so no field change is ever
        // reported.
        return false;
    }
}
