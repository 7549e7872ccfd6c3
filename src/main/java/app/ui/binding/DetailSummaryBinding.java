/*
 * Binds a scrolling detail layout to a TaxOfficeDetails model. The constructor maps the layout's
 * views into an 18-slot array, passes slots 8 to 17 to ListFilterBinding and keeps slots 0 to 7
 * for itself. setModel and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the instance lock and writes six model
 * strings into six text views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helpers.TextViewBindings;

public class DetailSummaryBinding extends ListFilterBinding {
	private final android.widget.LinearLayout tagLayout;
	private final android.widget.TextView nameView;
	private final android.widget.TextView codeView;
	private final android.widget.TextView dateView;
	private final android.widget.TextView amountView;
	private final android.widget.TextView currencyView;
	private final android.widget.TextView statusView;
	private final androidx.core.widget.NestedScrollView rootScroll;
	/**
	 * Bit 0x1 marks a new model and bit 0x2 a full invalidation. The starting all-ones value is
	 * replaced with 2 by the invalidateAll call at the end of the constructor.
	 */
	private long dirtyFlags = -1;

	@androidx.annotation.Nullable
	@SuppressWarnings("unused")
	private static final ViewDataBinding.IncludedLayouts includes = null;

	// view ids mapped to their index in the bindings array
	private static final SparseIntArray viewIds = new SparseIntArray();
	static {
		viewIds.put(app.generated.res.MiscResIds.barInclude, 8);
		viewIds.put(app.generated.res.MiscResIds.lowerLayout, 9);
		viewIds.put(app.generated.res.MiscResIds.upperLayout, 10);
		viewIds.put(app.generated.res.MiscResIds.primaryButton, 11);
		viewIds.put(app.generated.res.MiscResIds.tertiaryButton, 12);
		viewIds.put(app.generated.res.MiscResIds.secondaryButton, 13);
		viewIds.put(app.generated.res.MiscResIds.spinnerLayout, 14);
		viewIds.put(app.generated.res.MiscResIds.spinnerLabel, 15);
		viewIds.put(app.generated.res.MiscResIds.spinner, 16);
		viewIds.put(app.generated.res.MiscResIds.toggleSwitch, 17);
	}

	public DetailSummaryBinding(DataBindingComponent bindingComponent, View root)
	{
		// mapBindings fills 18 slots, and slots 0 to 7 have no entry in viewIds. Because includes
		// is null, the bar view in slot 8 is wrapped by hand in the private constructor.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewIds));
	}

	private DetailSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
	{
		// No local fields are observed, which is why onFieldChange returns false. The buttons are
		// passed in slot order 11, 13, 12. Slot 8 becomes an IncludedBarBinding only when that
		// view exists and is null otherwise.
		super(bindingComponent, root, 0,
				(android.widget.ImageButton) bindings[11], (android.widget.ImageButton) bindings[13], (android.widget.ImageButton) bindings[12],
				(android.widget.TextView) bindings[15], (android.widget.LinearLayout) bindings[14], (com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText) bindings[16],
				(bindings[8] != null ? IncludedBarBinding.bind((View) bindings[8]) : null), (com.talronor.erpxt.base.ui.controls.OpSwitch) bindings[17],
				(android.widget.LinearLayout) bindings[10], (android.widget.LinearLayout) bindings[9]);
		this.rootScroll = (androidx.core.widget.NestedScrollView) bindings[0];
		this.rootScroll.setTag(null);
		this.tagLayout = (android.widget.LinearLayout) bindings[1];
		this.tagLayout.setTag(null);
		this.nameView = (android.widget.TextView) bindings[2];
		this.nameView.setTag(null);
		this.codeView = (android.widget.TextView) bindings[3];
		this.codeView.setTag(null);
		this.dateView = (android.widget.TextView) bindings[4];
		this.dateView.setTag(null);
		this.amountView = (android.widget.TextView) bindings[5];
		this.amountView.setTag(null);
		this.currencyView = (android.widget.TextView) bindings[6];
		this.currencyView.setTag(null);
		this.statusView = (android.widget.TextView) bindings[7];
		this.statusView.setTag(null);
		setRootTag(root);
		// Marks everything dirty so the first pass fills all six views, passing null values when
		// no model has been set yet.
		invalidateAll();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, so a pending 0x1 is dropped. Bit 0x2 alone still passes the
			// 0x3 mask in executeBindings, so every view is still rewritten.
			dirtyFlags = 2;
		}
		requestRebind();
	}

	@Override
	public void setModel(forms.details.TaxOfficeDetails model) {
		// Property id 11 is the same id that setVariable routes to this method.
		this.model = model;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirty = 0;
		synchronized(this) {
			// Taking and clearing the flags in one locked step matters: a setModel during the rest
			// of this pass sets a new bit and requests another pass instead of being lost.
			dirty = dirtyFlags;
			dirtyFlags  = 0;
		}
		forms.details.TaxOfficeDetails officeDetails = model;
		String receiver = null;
		String deadline = null;
		String amountWithCurrency = null;
		String amount = null;
		String description = null;
		String accountNumber = null;
		String paymentType = null;

		if ((dirty & 0x3L) != 0) {
			description = (officeDetails != null) ? officeDetails.getDescription() : null;
			receiver = (officeDetails != null) ? officeDetails.getReceiver() : null;
			deadline = (officeDetails != null) ? officeDetails.getDeadline() : null;
			amount = (officeDetails != null) ? officeDetails.getAmount() : null;
			String currency = (officeDetails != null) ? officeDetails.getCurrency() : null;
			accountNumber = (officeDetails != null) ? officeDetails.getAccountNumber() : null;
			paymentType = (officeDetails != null) ? officeDetails.getPaymentType() : null;
			// No separator is added: amount "10" with currency "EUR" gives "10EUR". When amount is
			// null, amountWithCurrency stays null.
			if (amount != null) {
				amountWithCurrency = amount.concat(currency != null ? currency : "");
			}
		}
		// The view-to-value pairing is: nameView gets the receiver, codeView the payment type,
		// dateView the account number, amountView the description, currencyView the amount plus
		// currency, and statusView the deadline. A null model passes null for all six.
		if ((dirty & 0x3L) != 0) {
			TextViewBindings.setTextOrDash(this.nameView, receiver);
			TextViewBindings.setTextOrDash(this.codeView, paymentType);
			TextViewBindings.setTextOrDash(this.dateView, accountNumber);
			TextViewBindings.setTextOrDash(this.amountView, description);
			TextViewBindings.setTextOrDash(this.currencyView, amountWithCurrency);
			TextViewBindings.setTextOrDash(this.statusView, deadline);
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only id 11 is handled. A value of another type throws ClassCastException in the cast,
		// and any other id returns false with no change.
		if (11 == variableId) {
			setModel((forms.details.TaxOfficeDetails) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
