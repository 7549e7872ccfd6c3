/*
 * A data-binding class that shows a PaymentTypeDefinition's name and default deadline days in two
 * text views. The constructor maps the layout's views into a seven-slot array, hands four of them
 * to the superclass, keeps the two text views and marks the texts dirty. setPaymentType records a
 * dirty bit and requests a rebind. executeBindings later reads and clears the bits under the
 * object's lock and writes both texts.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.generated.res.MiscResIds;
import app.helpers.TextViewBindings;
import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;
import com.talronor.erpxt.base.ui.controls.OpSwitch;

public class PaymentTypeDefinitionBinding extends PaymentTypeItemBinding
{
	@Nullable
	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	@Nullable
	private static final SparseIntArray viewsWithIds;
	static
	{
		includedLayouts = null;
		// Maps each id to its slot in the array that mapBindings fills; slots 0 to 2 hold the
		// LinearLayout and the two text views the constructor reads by index.
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(MiscResIds.toolbarSection, 3);
		viewsWithIds.put(MiscResIds.itemButton, 4);
		viewsWithIds.put(MiscResIds.itemLabel, 5);
		viewsWithIds.put(MiscResIds.itemSwitch, 6);
	}

	private PaymentTypeDefinitionBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root, @Nullable final Object[] bindings) {
		// Slot 3 may be null, and then the superclass receives null instead of a
		// StatusBarContainerBinding; the other casts take their slots as filled.
		super(bindingComponent, root, 0, (LinearLayout) bindings[0], (ImageButton) bindings[4],
				bindings[3] != null ? StatusBarContainerBinding.bind((View) bindings[3]) : null, (OpSwitch) bindings[6], (TextView) bindings[5]);
		this.contentLayout.setTag(null);
		this.mboundView1 = (TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView2 = (TextView) bindings[2];
		this.mboundView2.setTag(null);
		this.setRootTag(root);
		// invalidate
		this.invalidateAll();
	}

	public PaymentTypeDefinitionBinding(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 7, PaymentTypeDefinitionBinding.includedLayouts, PaymentTypeDefinitionBinding.viewsWithIds));
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		final PaymentTypeDefinition paymentType = this.paymentType;
		String paymentTypeDefaultDeadlineDaysToString = null;
		String paymentTypeName = null;
		Integer paymentTypeDefaultDeadlineDays = null;
		// Bit 0x1, set by setPaymentType, and bit 0x2, set by invalidateAll, both mean the payment
		// type texts must be redrawn.
		final long dirtyPaymentType = dirtyFlags & 0x3L;
		if (dirtyPaymentType != 0x0L) {
			if (paymentType != null) {
				paymentTypeName = paymentType.Name;
				paymentTypeDefaultDeadlineDays = paymentType.DefaultDeadlineDays;
			}
			// Example: a type with Name "Cash" and DefaultDeadlineDays 30 gives the texts "Cash"
			// and "30"; a null type, or a null DefaultDeadlineDays, passes null for the affected
			// text.
			if (paymentTypeDefaultDeadlineDays != null) {
				paymentTypeDefaultDeadlineDaysToString = paymentTypeDefaultDeadlineDays.toString();
			}
		}
		if (dirtyPaymentType != 0x0L) {
			TextViewBindings.setTextOrDash(this.mboundView1, paymentTypeName);
			TextViewBindings.setTextOrDash(this.mboundView2, paymentTypeDefaultDeadlineDaysToString);
		}
	}

	@Override
	public void setPaymentType(@Nullable final PaymentTypeDefinition paymentType) {
		this.paymentType = paymentType;
		synchronized (this) {
			this.dirtyFlags |= 0x1L;
		}
		// 8 is the same variable id that setVariable accepts for this property.
		this.notifyPropertyChanged(8);
		super.requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True from construction until the first executeBindings clears the flags, and again
			// after each setPaymentType or invalidateAll call.
			return this.dirtyFlags != 0;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// This assigns rather than ORs, so it replaces any pending bit with 0x2, which is
			// still inside the 0x3 mask read by executeBindings.
			this.dirtyFlags = 2l;
		}
		this.requestRebind();
	}

	/**
	 * Starts at -1 so that every bit is set and hasPendingBindings reports pending work; the
	 * constructor then sets it to 2 through invalidateAll.
	 */
	private long dirtyFlags = -1L;
	@NonNull
	private final TextView mboundView2;
	@NonNull
	private final TextView mboundView1;

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean variableSet = true;
		// Only id 8 is handled; any other id returns false and is ignored, and a non-null value
		// that is not a PaymentTypeDefinition throws ClassCastException.
		if (8 == variableId) {
			setPaymentType((PaymentTypeDefinition) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observable fields are registered, so changes made inside the current
		// PaymentTypeDefinition appear only after setPaymentType or invalidateAll runs again.
		return false;
	}
}
