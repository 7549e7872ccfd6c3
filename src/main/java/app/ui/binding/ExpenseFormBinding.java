/*
 * Gives typed access to the expense form layout, mixing plain views with nested bindings for
 * included sub-layouts. inflate creates the layout from LayoutIds.expenseForm and passes it to
 * bind, which resolves nineteen plain child views and six included roots in a fixed order. Each
 * included root is handed to its own binding's bind method as soon as it is found, so that nested
 * work happens before later lookups run. The first absent view ends bind with a
 * NullPointerException naming its resource; otherwise the private constructor stores every
 * reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpSpinner;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextView;
import com.talronor.erpxt.mbr.ui.common.OpExpansionLayout;

public final class ExpenseFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the included root found under expenseFormHeader; its inner views are reached
   * through this nested binding, not through fields here.
   */
  @NonNull
  public final ButtonPairBinding headerBinding;

  @NonNull
  public final OpSpinner categorySpinner;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final OpTextView titleText;

  /**
   * The same object as the root, not a separate child, so this field and getRoot return one view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final OpExpansionLayout detailsSection;

  @NonNull
  public final OpExpansionLayout notesSection;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final ItemBinding itemBinding;

  @NonNull
  public final SectionBinding sectionBinding;

  @NonNull
  public final OpExpansionLayout linesSection;

  @NonNull
  public final ImageView attachmentImage;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Built by DatePickerFormBinding.bind, which checks its own nine children before this form's
   * lookups continue.
   */
  @NonNull
  public final DatePickerFormBinding datesBinding;

  @NonNull
  public final OpSwitch enabledSwitch;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final OpExpansionLayout paymentSection;

  @NonNull
  public final OpExpansionLayout taxSection;

  @NonNull
  public final EditTextBinding footerBinding;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final OpExpansionLayout summarySection;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ExpansionPanelBinding buttonBarBinding;

  /**
   * Receives the nested bindings already built, not their root views; only bind calls it, after
   * every lookup has succeeded.
   */
  private ExpenseFormBinding(@NonNull LinearLayout rootView,
      @NonNull ButtonPairBinding headerBinding, @NonNull OpSpinner categorySpinner,
      @NonNull Button saveButton, @NonNull OpTextView titleText,
      @NonNull LinearLayout contentLayout, @NonNull ImageView iconImage,
      @NonNull OpExpansionLayout detailsSection, @NonNull OpExpansionLayout notesSection,
      @NonNull ImageView arrowImage, @NonNull ItemBinding itemBinding,
      @NonNull SectionBinding sectionBinding, @NonNull OpExpansionLayout linesSection,
      @NonNull ImageView attachmentImage, @NonNull ScrollView scrollView,
      @NonNull DatePickerFormBinding datesBinding, @NonNull OpSwitch enabledSwitch,
      @NonNull ImageView checkImage, @NonNull ImageView infoImage,
      @NonNull OpExpansionLayout paymentSection, @NonNull OpExpansionLayout taxSection,
      @NonNull EditTextBinding footerBinding, @NonNull Button cancelButton,
      @NonNull Button confirmButton, @NonNull OpExpansionLayout summarySection,
      @NonNull ImageView closeImage, @NonNull ExpansionPanelBinding buttonBarBinding) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.categorySpinner = categorySpinner;
    this.saveButton = saveButton;
    this.titleText = titleText;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.detailsSection = detailsSection;
    this.notesSection = notesSection;
    this.arrowImage = arrowImage;
    this.itemBinding = itemBinding;
    this.sectionBinding = sectionBinding;
    this.linesSection = linesSection;
    this.attachmentImage = attachmentImage;
    this.scrollView = scrollView;
    this.datesBinding = datesBinding;
    this.enabledSwitch = enabledSwitch;
    this.checkImage = checkImage;
    this.infoImage = infoImage;
    this.paymentSection = paymentSection;
    this.taxSection = taxSection;
    this.footerBinding = footerBinding;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.summarySection = summarySection;
    this.closeImage = closeImage;
    this.buttonBarBinding = buttonBarBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpenseFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root itself when attachToParent is true, so the
    // parent still supplies layout params; attachToParent true with a null parent fails at addView
    // with NullPointerException.
    View root = inflater.inflate(LayoutIds.expenseForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child throws while the root is already added to
    // the parent.
    return bind(root);
  }

  @NonNull
  public static ExpenseFormBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // If any lookup below finds nothing, the views and nested bindings found before it are
    // discarded and no binding is constructed.
    missingId: {
      id = MiscResIds.expenseFormHeader;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Passed to ButtonPairBinding.bind right away, so that nested binding is built even when a
      // later lookup fails and the whole call throws.
      ButtonPairBinding binding_headerBinding = ButtonPairBinding.bind(headerBinding);

      id = MiscResIds.expenseFormCategorySpinner;
      OpSpinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormSaveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormTitleText;
      OpTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentLayout is the root itself rather than a looked-up child, so it needs no null check
      // and id is not changed; a root that is not a LinearLayout throws ClassCastException here,
      // before the later lookups.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = MiscResIds.expenseFormIconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormDetailsSection;
      OpExpansionLayout detailsSection = ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormNotesSection;
      OpExpansionLayout notesSection = ViewBindings.findChildViewById(rootView, id);
      if (notesSection == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormArrowImage;
      ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormItem;
      View itemBinding = ViewBindings.findChildViewById(rootView, id);
      if (itemBinding == null) {
        break missingId;
      }
      // Same pattern as the header: the included root is wrapped by its own binding before the
      // next lookup.
      ItemBinding binding_itemBinding = ItemBinding.bind(itemBinding);

      id = MiscResIds.expenseFormSection;
      View sectionBinding = ViewBindings.findChildViewById(rootView, id);
      if (sectionBinding == null) {
        break missingId;
      }
      // SectionBinding.bind checks its title, toolbar, action button and footer, and throws naming
      // whichever of those is absent.
      SectionBinding binding_sectionBinding = SectionBinding.bind(sectionBinding);

      id = MiscResIds.expenseFormLinesSection;
      OpExpansionLayout linesSection = ViewBindings.findChildViewById(rootView, id);
      if (linesSection == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormAttachmentImage;
      ImageView attachmentImage = ViewBindings.findChildViewById(rootView, id);
      if (attachmentImage == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormDates;
      View datesBinding = ViewBindings.findChildViewById(rootView, id);
      if (datesBinding == null) {
        break missingId;
      }
      // DatePickerFormBinding.bind throws its own NullPointerException for an absent inner view,
      // such as its due-date picker; that message names the inner resource, not expenseFormDates.
      DatePickerFormBinding binding_datesBinding = DatePickerFormBinding.bind(datesBinding);

      id = MiscResIds.expenseFormEnabledSwitch;
      OpSwitch enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormCheckImage;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormInfoImage;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormPaymentSection;
      OpExpansionLayout paymentSection = ViewBindings.findChildViewById(rootView, id);
      if (paymentSection == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormTaxSection;
      OpExpansionLayout taxSection = ViewBindings.findChildViewById(rootView, id);
      if (taxSection == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormFooter;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      EditTextBinding binding_footerBinding = EditTextBinding.bind(footerBinding);

      id = MiscResIds.expenseFormCancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormConfirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormSummarySection;
      OpExpansionLayout summarySection = ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormCloseImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = MiscResIds.expenseFormButtonBar;
      View buttonBarBinding = ViewBindings.findChildViewById(rootView, id);
      if (buttonBarBinding == null) {
        break missingId;
      }
      // Last lookup; only when the button bar is found does construction go ahead.
      ExpansionPanelBinding binding_buttonBarBinding = ExpansionPanelBinding.bind(buttonBarBinding);

      // This cast repeats the earlier contentLayout cast on the same root, so it cannot fail at
      // this point.
      return new ExpenseFormBinding((LinearLayout) rootView, binding_headerBinding, categorySpinner,
          saveButton, titleText, contentLayout, iconImage, detailsSection, notesSection, arrowImage,
          binding_itemBinding, binding_sectionBinding, linesSection, attachmentImage, scrollView,
          binding_datesBinding, enabledSwitch, checkImage, infoImage, paymentSection, taxSection,
          binding_footerBinding, cancelButton, confirmButton, summarySection, closeImage,
          binding_buttonBarBinding);
    }
    // id holds the resource id of the lookup that broke out, for example expenseFormItem if the
    // item include is absent, because the contentLayout step never changes id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
