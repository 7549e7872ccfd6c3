/*
 * Abstract data-binding base for an invoice form. It stores typed references to a large set of
 * views and two nested bindings, all supplied by a subclass constructor, plus the InvoiceViewModel
 * the subclass binds. Three fields are second names for views already held under other names, so
 * each such pair is one object. Apart from storing these references, the class only forwards the
 * component, root and local field count to ViewDataBinding and declares setModel for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.invoice.form.InvoiceViewModel;

import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public abstract class FormBaseBinding extends ViewDataBinding {
	/**
	 * Nested header binding of type KSeFDataBindingBase, stored exactly as the subclass passes it.
	 * The constructor does not check it, so null is kept as given.
	 */
	public final KSeFDataBindingBase headerBinding;

	public final LinearLayout contentLayout;

	public final OpTextView titleText;

	public final Button actionButton;

	public final OpTextView subtitleText;

	/**
	 * dividerView, separatorView and the other divider and spacer fields are typed as plain View,
	 * so callers get only View methods without a cast.
	 */
	public final View dividerView;

	public final OpTextView valueText;

	public final View separatorView;

	public final ScrollView scrollView;

	public final OpTextView captionText;

	/**
	 * Nested binding of type StatusBarContainerBinding, stored as passed with no check.
	 */
	public final StatusBarContainerBinding detailBinding;

	public final OpTextView infoText;

	public final OpTextView balanceText;

	public final OpTextView hintText;

	public final OpTextView totalText;

	public final OpTextView taxText;

	public final OpTextView discountText;

	public final OpTextView rateText;

	public final OpTextView quantityText;

	public final OpTextView unitText;

	public final OpTextView netText;

	public final OpTextView subtotalText;

	public final OpTextView shippingText;

	public final OpTextView grandTotalText;

	public final OpTextView dueText;

	public final OpTextView paidText;

	public final OpTextView remainingText;

	public final OpTextView issuedText;

	public final OpTextView expiresText;

	public final OpTextView referenceText;

	public final OpTextView customerText;

	public final OpTextView addressText;

	public final OpTextView phoneText;

	public final OpTextView emailText;

	public final OpTextView vatIdText;

	public final OpTextView currencyText;

	public final OpTextView statusText;

	public final OpTextView typeText;

	public final OpTextView categoryText;

	public final OpTextView projectText;

	public final OpTextView departmentText;

	public final OpTextView ownerText;

	public final OpTextView createdText;

	public final OpTextView modifiedText;

	public final OpTextView commentText;

	public final OpTextView approvedText;

	public final View footerDivider;

	public final TextView headerText;

	public final OpSwitch activeSwitch;

	public final OpTextView moreText;

	public final Button confirmButton;

	public final LinearLayout buttonBar;

	public final OpTextView closeText;

	public final OpTextView openText;

	public final OpTextView lockText;

	public final OpTextView logText;

	public final OpTextView historyText;

	public final View topDivider;

	public final View middleDivider;

	public final View bottomDivider;

	public final View spacerView;

	/** The invoice screen's names for actionButton, confirmButton and activeSwitch (same views). */
	public final Button resendButton;

	public final Button cancelButton;

	public final OpSwitch paymentPaidAll;

	/**
	 * Nullable, so subclass binding code must handle a missing model. Nothing in this class reads
	 * the field.
	 */
	@Nullable
	protected InvoiceViewModel model;

	/**
	 * No argument is checked or copied; each is stored as given. The alias fields are set last,
	 * from the actionButton, confirmButton and activeSwitch parameters.
	 */
	protected FormBaseBinding(Object bindingComponent, View root, int localFieldCount,
			KSeFDataBindingBase headerBinding, LinearLayout contentLayout, OpTextView titleText,
			Button actionButton, OpTextView subtitleText, View dividerView, OpTextView valueText,
			View separatorView, ScrollView scrollView, OpTextView captionText,
			StatusBarContainerBinding detailBinding, OpTextView infoText, OpTextView balanceText,
			OpTextView hintText, OpTextView totalText, OpTextView taxText, OpTextView discountText,
			OpTextView rateText, OpTextView quantityText, OpTextView unitText, OpTextView netText,
			OpTextView subtotalText, OpTextView shippingText, OpTextView grandTotalText,
			OpTextView dueText, OpTextView paidText, OpTextView remainingText,
			OpTextView issuedText, OpTextView expiresText, OpTextView referenceText,
			OpTextView customerText, OpTextView addressText, OpTextView phoneText,
			OpTextView emailText, OpTextView vatIdText, OpTextView currencyText,
			OpTextView statusText, OpTextView typeText, OpTextView categoryText,
			OpTextView projectText, OpTextView departmentText, OpTextView ownerText,
			OpTextView createdText, OpTextView modifiedText, OpTextView commentText,
			OpTextView approvedText, View footerDivider, TextView headerText,
			OpSwitch activeSwitch, OpTextView moreText, Button confirmButton,
			LinearLayout buttonBar, OpTextView closeText, OpTextView openText, OpTextView lockText,
			OpTextView logText, OpTextView historyText, View topDivider, View middleDivider,
			View bottomDivider, View spacerView) {
		// Forwards bindingComponent, root and localFieldCount unchanged. localFieldCount tells
		// ViewDataBinding how many observable fields a subclass tracks.
		super(bindingComponent, root, localFieldCount);
		this.headerBinding = headerBinding;
		this.contentLayout = contentLayout;
		this.titleText = titleText;
		this.actionButton = actionButton;
		this.subtitleText = subtitleText;
		this.dividerView = dividerView;
		this.valueText = valueText;
		this.separatorView = separatorView;
		this.scrollView = scrollView;
		this.captionText = captionText;
		this.detailBinding = detailBinding;
		this.infoText = infoText;
		this.balanceText = balanceText;
		this.hintText = hintText;
		this.totalText = totalText;
		this.taxText = taxText;
		this.discountText = discountText;
		this.rateText = rateText;
		this.quantityText = quantityText;
		this.unitText = unitText;
		this.netText = netText;
		this.subtotalText = subtotalText;
		this.shippingText = shippingText;
		this.grandTotalText = grandTotalText;
		this.dueText = dueText;
		this.paidText = paidText;
		this.remainingText = remainingText;
		this.issuedText = issuedText;
		this.expiresText = expiresText;
		this.referenceText = referenceText;
		this.customerText = customerText;
		this.addressText = addressText;
		this.phoneText = phoneText;
		this.emailText = emailText;
		this.vatIdText = vatIdText;
		this.currencyText = currencyText;
		this.statusText = statusText;
		this.typeText = typeText;
		this.categoryText = categoryText;
		this.projectText = projectText;
		this.departmentText = departmentText;
		this.ownerText = ownerText;
		this.createdText = createdText;
		this.modifiedText = modifiedText;
		this.commentText = commentText;
		this.approvedText = approvedText;
		this.footerDivider = footerDivider;
		this.headerText = headerText;
		this.activeSwitch = activeSwitch;
		this.moreText = moreText;
		this.confirmButton = confirmButton;
		this.buttonBar = buttonBar;
		this.closeText = closeText;
		this.openText = openText;
		this.lockText = lockText;
		this.logText = logText;
		this.historyText = historyText;
		this.topDivider = topDivider;
		this.middleDivider = middleDivider;
		this.bottomDivider = bottomDivider;
		this.spacerView = spacerView;
		// Because each alias shares its object, a click listener set through resendButton replaces
		// one set through actionButton, and the same holds for cancelButton and confirmButton.
		this.resendButton = actionButton;
		this.cancelButton = confirmButton;
		this.paymentPaidAll = activeSwitch;
	}

	/**
	 * Declared here so code holding a FormBaseBinding can set the view model without knowing the
	 * concrete subclass.
	 */
	public abstract void setModel(@Nullable InvoiceViewModel model);
}
