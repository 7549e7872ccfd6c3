/*
 * Holds direct references to the required views of the expandableForm layout and to bindings for
 * its included rows, so callers get typed access without repeated lookups. inflate builds the view
 * tree and hands its root to bind. bind looks up 30 views by id in a fixed order, wraps each
 * included row with that row's own bind method, and calls the private constructor only after every
 * lookup has succeeded. The first missing view ends binding with a NullPointerException naming
 * that view's resource, so no partly filled binding is ever returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextView;
import com.talronor.erpxt.mbr.ui.common.OpExpansionLayout;

public final class ExpandableFormBinding implements ViewBinding {
	/**
	 * The root passed to bind and returned by getRoot. contentLayout refers to this same object.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Wraps the view with id header through ButtonPairBinding.bind.
	 */
	@NonNull
	public final ButtonPairBinding headerBinding;

	@NonNull
	public final OpTextView titleText;

	/**
	 * Not a separate child view: bind casts the root itself to ConstraintLayout and stores it here
	 * as well as in rootView.
	 */
	@NonNull
	public final ConstraintLayout contentLayout;

	/**
	 * Wraps the view with id footer through NoteEditBinding.bind.
	 */
	@NonNull
	public final NoteEditBinding footerBinding;

	@NonNull
	public final Button saveButton;

	@NonNull
	public final OpExpansionLayout detailsSection;

	@NonNull
	public final ImageView expandIcon;

	@NonNull
	public final ImageView collapseIcon;

	@NonNull
	public final Button editButton;

	@NonNull
	public final Button deleteButton;

	@NonNull
	public final ImageView attachIcon;

	@NonNull
	public final OpExpansionLayout attachmentsSection;

	@NonNull
	public final OpExpansionLayout notesSection;

	@NonNull
	public final ImageView notesIcon;

	/**
	 * Wraps the view with id itemRow. In the same way, amountBinding, statusBinding, lineBinding,
	 * totalBinding and footerRowBinding wrap amountRow, statusRow, lineRow, totalRow and footerRow
	 * with their own binding classes.
	 */
	@NonNull
	public final EditTextBinding itemBinding;

	@NonNull
	public final SectionBinding amountBinding;

	@NonNull
	public final OpExpansionLayout taxSection;

	@NonNull
	public final ImageView taxIcon;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final OpSwitch enabledSwitch;

	@NonNull
	public final EditTextLayoutBinding statusBinding;

	@NonNull
	public final OpExpansionLayout priceSection;

	@NonNull
	public final ImageView priceIcon;

	@NonNull
	public final ImageView discountIcon;

	@NonNull
	public final OpExpansionLayout discountSection;

	@NonNull
	public final OpExpansionLayout referenceSection;

	@NonNull
	public final OpExpansionLayout approvalSection;

	@NonNull
	public final ImageView approvalIcon;

	@NonNull
	public final ExpansionPanelBinding lineBinding;

	@NonNull
	public final ItemBinding totalBinding;

	@NonNull
	public final DatePickerFormBinding footerRowBinding;

	/**
	 * Private, so the only way in is through bind, which checks each looked-up view for null
	 * before calling it. Every field is final and set once here.
	 */
	private ExpandableFormBinding(@NonNull ConstraintLayout rootView,
			@NonNull ButtonPairBinding headerBinding, @NonNull OpTextView titleText,
			@NonNull ConstraintLayout contentLayout, @NonNull NoteEditBinding footerBinding,
			@NonNull Button saveButton, @NonNull OpExpansionLayout detailsSection,
			@NonNull ImageView expandIcon, @NonNull ImageView collapseIcon,
			@NonNull Button editButton, @NonNull Button deleteButton, @NonNull ImageView attachIcon,
			@NonNull OpExpansionLayout attachmentsSection,
			@NonNull OpExpansionLayout notesSection, @NonNull ImageView notesIcon,
			@NonNull EditTextBinding itemBinding, @NonNull SectionBinding amountBinding,
			@NonNull OpExpansionLayout taxSection, @NonNull ImageView taxIcon,
			@NonNull ScrollView scrollView, @NonNull OpSwitch enabledSwitch,
			@NonNull EditTextLayoutBinding statusBinding,
			@NonNull OpExpansionLayout priceSection, @NonNull ImageView priceIcon,
			@NonNull ImageView discountIcon, @NonNull OpExpansionLayout discountSection,
			@NonNull OpExpansionLayout referenceSection,
			@NonNull OpExpansionLayout approvalSection, @NonNull ImageView approvalIcon,
			@NonNull ExpansionPanelBinding lineBinding, @NonNull ItemBinding totalBinding,
			@NonNull DatePickerFormBinding footerRowBinding) {
		this.rootView = rootView;
		this.headerBinding = headerBinding;
		this.titleText = titleText;
		this.contentLayout = contentLayout;
		this.footerBinding = footerBinding;
		this.saveButton = saveButton;
		this.detailsSection = detailsSection;
		this.expandIcon = expandIcon;
		this.collapseIcon = collapseIcon;
		this.editButton = editButton;
		this.deleteButton = deleteButton;
		this.attachIcon = attachIcon;
		this.attachmentsSection = attachmentsSection;
		this.notesSection = notesSection;
		this.notesIcon = notesIcon;
		this.itemBinding = itemBinding;
		this.amountBinding = amountBinding;
		this.taxSection = taxSection;
		this.taxIcon = taxIcon;
		this.scrollView = scrollView;
		this.enabledSwitch = enabledSwitch;
		this.statusBinding = statusBinding;
		this.priceSection = priceSection;
		this.priceIcon = priceIcon;
		this.discountIcon = discountIcon;
		this.discountSection = discountSection;
		this.referenceSection = referenceSection;
		this.approvalSection = approvalSection;
		this.approvalIcon = approvalIcon;
		this.lineBinding = lineBinding;
		this.totalBinding = totalBinding;
		this.footerRowBinding = footerRowBinding;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	/**
	 * parent may be null only when attachToParent is false. With true and a null parent, the
	 * addView call throws NullPointerException.
	 */
	@NonNull
	public static ExpandableFormBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false returns the layout's own root rather than the parent,
		// and bind needs that root. A non-null parent still supplies layout parameters; attaching
		// is done separately by addView.
		View root = inflater.inflate(LayoutIds.expandableForm, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * rootView must be a ConstraintLayout, otherwise the cast that produces contentLayout throws
	 * ClassCastException. Lookups use ViewBindings.findChildViewById, which searches the views
	 * below rootView.
	 */
	@NonNull
	public static ExpandableFormBinding bind(@NonNull View rootView) {
		// Each failed lookup leaves the block with the id of the missing view.
		int id;
		// The labelled block gives every failure a single exit. Each break jumps past the return
		// straight to the throw, with id still holding the last value assigned.
		missingId: {
			// id is set before each lookup, not after, so it names the view that failed. For
			// example, if header is found but titleText is not, id holds MiscResIds.titleText when
			// the block exits.
			id = MiscResIds.header;
			View headerBinding = ViewBindings.findChildViewById(rootView, id);
			if (headerBinding == null) {
				break missingId;
			}
			// Included rows are wrapped as soon as they are found, so any exception from
			// ButtonPairBinding.bind surfaces here, before later lookups run.
			ButtonPairBinding binding_headerBinding = ButtonPairBinding.bind(headerBinding);

			id = MiscResIds.titleText;
			OpTextView titleText = ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			// Not a lookup: the root itself becomes contentLayout. A root that is not a
			// ConstraintLayout therefore fails here with ClassCastException, after header and
			// titleText were already found.
			ConstraintLayout contentLayout = (ConstraintLayout) rootView;

			id = MiscResIds.footer;
			View footerBinding = ViewBindings.findChildViewById(rootView, id);
			if (footerBinding == null) {
				break missingId;
			}
			NoteEditBinding binding_footerBinding = NoteEditBinding.bind(footerBinding);

			id = MiscResIds.saveButton;
			Button saveButton = ViewBindings.findChildViewById(rootView, id);
			if (saveButton == null) {
				break missingId;
			}

			id = MiscResIds.detailsSection;
			OpExpansionLayout detailsSection = ViewBindings.findChildViewById(rootView, id);
			if (detailsSection == null) {
				break missingId;
			}

			id = MiscResIds.expandIcon;
			ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
			if (expandIcon == null) {
				break missingId;
			}

			id = MiscResIds.collapseIcon;
			ImageView collapseIcon = ViewBindings.findChildViewById(rootView, id);
			if (collapseIcon == null) {
				break missingId;
			}

			id = MiscResIds.editButton;
			Button editButton = ViewBindings.findChildViewById(rootView, id);
			if (editButton == null) {
				break missingId;
			}

			id = MiscResIds.deleteButton;
			Button deleteButton = ViewBindings.findChildViewById(rootView, id);
			if (deleteButton == null) {
				break missingId;
			}

			id = MiscResIds.attachIcon;
			ImageView attachIcon = ViewBindings.findChildViewById(rootView, id);
			if (attachIcon == null) {
				break missingId;
			}

			id = MiscResIds.attachmentsSection;
			OpExpansionLayout attachmentsSection = ViewBindings.findChildViewById(rootView, id);
			if (attachmentsSection == null) {
				break missingId;
			}

			id = MiscResIds.notesSection;
			OpExpansionLayout notesSection = ViewBindings.findChildViewById(rootView, id);
			if (notesSection == null) {
				break missingId;
			}

			id = MiscResIds.notesIcon;
			ImageView notesIcon = ViewBindings.findChildViewById(rootView, id);
			if (notesIcon == null) {
				break missingId;
			}

			id = MiscResIds.itemRow;
			View itemBinding = ViewBindings.findChildViewById(rootView, id);
			if (itemBinding == null) {
				break missingId;
			}
			EditTextBinding binding_itemBinding = EditTextBinding.bind(itemBinding);

			id = MiscResIds.amountRow;
			View amountBinding = ViewBindings.findChildViewById(rootView, id);
			if (amountBinding == null) {
				break missingId;
			}
			SectionBinding binding_amountBinding = SectionBinding.bind(amountBinding);

			id = MiscResIds.taxSection;
			OpExpansionLayout taxSection = ViewBindings.findChildViewById(rootView, id);
			if (taxSection == null) {
				break missingId;
			}

			id = MiscResIds.taxIcon;
			ImageView taxIcon = ViewBindings.findChildViewById(rootView, id);
			if (taxIcon == null) {
				break missingId;
			}

			id = MiscResIds.scrollView;
			ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
			if (scrollView == null) {
				break missingId;
			}

			// enabledSwitch is the only OpSwitch in the form. Like the other plain lookups, it is
			// stored without being wrapped.
			id = MiscResIds.enabledSwitch;
			OpSwitch enabledSwitch = ViewBindings.findChildViewById(rootView, id);
			if (enabledSwitch == null) {
				break missingId;
			}

			id = MiscResIds.statusRow;
			View statusBinding = ViewBindings.findChildViewById(rootView, id);
			if (statusBinding == null) {
				break missingId;
			}
			EditTextLayoutBinding binding_statusBinding = EditTextLayoutBinding.bind(statusBinding);

			id = MiscResIds.priceSection;
			OpExpansionLayout priceSection = ViewBindings.findChildViewById(rootView, id);
			if (priceSection == null) {
				break missingId;
			}

			id = MiscResIds.priceIcon;
			ImageView priceIcon = ViewBindings.findChildViewById(rootView, id);
			if (priceIcon == null) {
				break missingId;
			}

			id = MiscResIds.discountIcon;
			ImageView discountIcon = ViewBindings.findChildViewById(rootView, id);
			if (discountIcon == null) {
				break missingId;
			}

			id = MiscResIds.discountSection;
			OpExpansionLayout discountSection = ViewBindings.findChildViewById(rootView, id);
			if (discountSection == null) {
				break missingId;
			}

			id = MiscResIds.referenceSection;
			OpExpansionLayout referenceSection = ViewBindings.findChildViewById(rootView, id);
			if (referenceSection == null) {
				break missingId;
			}

			id = MiscResIds.approvalSection;
			OpExpansionLayout approvalSection = ViewBindings.findChildViewById(rootView, id);
			if (approvalSection == null) {
				break missingId;
			}

			id = MiscResIds.approvalIcon;
			ImageView approvalIcon = ViewBindings.findChildViewById(rootView, id);
			if (approvalIcon == null) {
				break missingId;
			}

			id = MiscResIds.lineRow;
			View lineBinding = ViewBindings.findChildViewById(rootView, id);
			if (lineBinding == null) {
				break missingId;
			}
			ExpansionPanelBinding binding_lineBinding = ExpansionPanelBinding.bind(lineBinding);

			id = MiscResIds.totalRow;
			View totalBinding = ViewBindings.findChildViewById(rootView, id);
			if (totalBinding == null) {
				break missingId;
			}
			ItemBinding binding_totalBinding = ItemBinding.bind(totalBinding);

			// The last lookup. Once footerRow is found and wrapped, all required views are present
			// and this method has no further failure path.
			id = MiscResIds.footerRow;
			View footerRowBinding = ViewBindings.findChildViewById(rootView, id);
			if (footerRowBinding == null) {
				break missingId;
			}
			DatePickerFormBinding binding_footerRowBinding = DatePickerFormBinding.bind(footerRowBinding);

			// Arguments must follow the constructor's parameter order exactly. Several neighbours
			// share a type, such as the runs of ImageView and OpExpansionLayout, so a swap would
			// still compile but bind the wrong view.
			return new ExpandableFormBinding((ConstraintLayout) rootView, binding_headerBinding,
					titleText, contentLayout, binding_footerBinding, saveButton, detailsSection,
					expandIcon, collapseIcon, editButton, deleteButton, attachIcon,
					attachmentsSection, notesSection, notesIcon, binding_itemBinding,
					binding_amountBinding, taxSection, taxIcon, scrollView, enabledSwitch,
					binding_statusBinding, priceSection, priceIcon, discountIcon, discountSection,
					referenceSection, approvalSection, approvalIcon, binding_lineBinding,
					binding_totalBinding, binding_footerRowBinding);
		}
		// Reached only through a break. getResourceName turns the numeric id into its resource
		// name for the message, and throws Resources.NotFoundException if the id is unknown.
		String missingId = rootView.getResources().getResourceName(id);
		// Throwing instead of returning null means callers never receive a partly bound form.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
