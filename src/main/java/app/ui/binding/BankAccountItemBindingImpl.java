/*
 * Binds one BankAccount to six text views of an item, using a dirty-flag word guarded by the
 * instance lock. setBankAccount stores the account, sets flag 1 and requests a rebind, while
 * invalidateAll sets flag 2. executeBindings later takes and clears the flags and, if either flag
 * is set, reads the account's fields and hands each one to TextViewBindings.setTextOrDash. The
 * constructor maps the layout's views into an array, clears their tags and calls invalidateAll, so
 * a first rebind runs even before any account is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;
import app.generated.res.StringRes;
import app.helpers.TextViewBindings;

import com.talronor.erpxt.base.model.bank.BankAccount;

public class BankAccountItemBindingImpl extends BankAccountItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 (every bit set), but the constructor's invalidateAll overwrites it with 2
     * before any binding runs; the mask 3 in executeBindings reads flag 1 (account set) and flag 2
     * (invalidate all).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView accountNumberView;
    private final TextView bicView;
    private final TextView currencyView;
    private final TextView symbolView;
    private final TextView bankNameView;
    private final TextView addressView;

    public BankAccountItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Requests 8 slots from mapBindings: slots 0 to 6 are read below as the root and the six
        // data views, and slot 7 receives the view whose id sViewsWithIds maps to 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private BankAccountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 is the title view, passed up to the base class rather than kept in a field here.
        super(bindingComponent, root, 0, (TextView)bindings[7]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.accountNumberView = (TextView)bindings[1];
        this.accountNumberView.setTag(null);
        this.bicView = (TextView)bindings[2];
        this.bicView.setTag(null);
        this.currencyView = (TextView)bindings[3];
        this.currencyView.setTag(null);
        this.symbolView = (TextView)bindings[4];
        this.symbolView.setTag(null);
        this.bankNameView = (TextView)bindings[5];
        this.bankNameView.setTag(null);
        this.addressView = (TextView)bindings[6];
        this.addressView.setTag(null);
        // Each bound view's tag was cleared above; setRootTag now tags the root with this binding.
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, which drops a pending flag 1; flag 2 alone still passes the
            // mask of 3, so every field is re-read anyway.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void setBankAccount(BankAccount BankAccount) {
        this.mBankAccount = BankAccount;
        synchronized(this) {
            // OR keeps a pending flag 2 if invalidateAll ran first.
            this.mDirtyFlags |= 1L;
        }

        // 2 is the same variable id that setVariable routes here, so listeners on that id are told
        // of the new account before the rebind is requested.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String bankAccountAccountNumber;
        String bankAccountBic;
        String bankAccountCurrencyCode;
        String bankAccountSymbol;
        String bankAccountBankName;
        String addressViewAndroidStringAddressFormatBankAccountCountryBankAccountCityBankAccountPostalCode;
        // Flags are copied and cleared under the lock, so a setBankAccount call made during this
        // pass sets a fresh flag and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BankAccount bankAccount = this.mBankAccount;
        bankAccountAccountNumber = null;
        bankAccountBic = null;
        bankAccountCurrencyCode = null;
        bankAccountSymbol = null;
        bankAccountBankName = null;
        addressViewAndroidStringAddressFormatBankAccountCountryBankAccountCityBankAccountPostalCode = null;
        // Nonzero when flag 1 or flag 2 was set; for example, right after construction the flags
        // are 2, and 2 & 3 = 2, so the views are filled even though mBankAccount is still null.
        long dirtyFlagsAndBankAccount = dirtyFlags & 3L;
        String bankAccountPostalCode = null;
        String bankAccountCity = null;
        String bankAccountCountry = null;
        if (dirtyFlagsAndBankAccount != 0L) {
            // With a null account all eight values stay null; the account number is read through
            // getAccountNumber, while the other values are public fields.
            if (bankAccount != null) {
                bankAccountBankName = bankAccount.BankName;
                bankAccountCountry = bankAccount.Country;
                bankAccountCity = bankAccount.City;
                bankAccountSymbol = bankAccount.Symbol;
                bankAccountAccountNumber = bankAccount.getAccountNumber();
                bankAccountBic = bankAccount.BIC;
                bankAccountPostalCode = bankAccount.PostalCode;
                bankAccountCurrencyCode = bankAccount.CurrencyCode;
            }

            // The address is formatted even for a null account, with postal code, city and country
            // passed in that order to the addressFormat string, so the address view gets a
            // formatted string rather than null.
            addressViewAndroidStringAddressFormatBankAccountCountryBankAccountCityBankAccountPostalCode = String.format(this.addressView.getResources().getString(StringRes.addressFormat), bankAccountPostalCode, bankAccountCity, bankAccountCountry);
        }

        // Same test as above: all six views are written together, each through setTextOrDash with
        // its possibly null value.
        if (dirtyFlagsAndBankAccount != 0L) {
            TextViewBindings.setTextOrDash(this.accountNumberView, bankAccountAccountNumber);
            TextViewBindings.setTextOrDash(this.bicView, bankAccountBic);
            TextViewBindings.setTextOrDash(this.currencyView, bankAccountCurrencyCode);
            TextViewBindings.setTextOrDash(this.symbolView, bankAccountSymbol);
            TextViewBindings.setTextOrDash(this.bankNameView, bankAccountBankName);
            TextViewBindings.setTextOrDash(this.addressView, addressViewAndroidStringAddressFormatBankAccountCountryBankAccountCityBankAccountPostalCode);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title is listed, mapping its id to slot 7 of the bindings array.
        sViewsWithIds.put(MiscResIds.title, 7);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted, and the value is cast to BankAccount, so a value of another type
        // throws ClassCastException; any other id leaves the binding untouched and returns false.
        if (2 == variableId) {
            setBankAccount((BankAccount) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count passed up is 0), so a field
        // change never triggers a rebind here.
        return false;
    }
}
