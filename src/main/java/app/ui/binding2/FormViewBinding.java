/*
 * Binds the dialog_scratch_task layout, a LinearLayout root holding a large form of inputs, input
 * layouts, buttons, checkboxes, spinners, a list and layout containers. inflate builds the tree
 * and passes its root to bind. bind looks each required view up in a fixed sequence, stops at the
 * first one not found and reports its resource name; otherwise it hands every result to the
 * private constructor. The fields are plain references set once, so they point into the tree given
 * to bind for the object's whole life.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpCheckBox;
import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpEditDecimalComma;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinner;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

/**
 * Instances come only from bind, after each required view was found. Each public field is final
 * and non-null, so code holding a binding can use any view without null checks.
 */
public final class FormViewBinding implements ViewBinding {
  /**
   * Same object as formContainer, and the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * First view looked up in bind, so a layout without it fails before the root is even cast.
   */
  @NonNull
  public final FloatingActionButton fab;

  /**
   * Not looked up: bind fills it with the root itself, so this field and getRoot refer to one
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final OpButton saveButton;

  /**
   * Typed only as View, so callers get only View methods without a cast; dialogHeader and divider
   * are the same.
   */
  @NonNull
  public final View dividerView;

  /**
   * Typed OpEditDecimal, while endDateInput is OpEditDecimalComma, so the start and end date
   * fields are different classes.
   */
  @NonNull
  public final OpEditDecimal startDateInput;

  /**
   * Looked up separately from startDateInput; nothing in bind checks that the input sits inside
   * this layout.
   */
  @NonNull
  public final OpTextInputLayout startDateLayout;

  /**
   * As a plain View reference, any view carrying dialog_header satisfies bind, whatever its class.
   */
  @NonNull
  public final View dialogHeader;

  /**
   * closeButton, dateButton and startTimeButton are all ImageButton, so only their ids keep them
   * apart; swapping two ids or constructor positions would compile and silently exchange them.
   */
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final OpEditText titleInput;

  @NonNull
  public final OpTextInputLayout titleLayout;

  /**
   * Unlike titleInput, descriptionInput and priceInput, this input has no matching
   * OpTextInputLayout field.
   */
  @NonNull
  public final OpEditText codeInput;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed RelativeLayout. If the layout gives this id another class, bind throws
   * ClassCastException at its lookup instead of the missing-view error.
   */
  @NonNull
  public final RelativeLayout buttonBar;

  @NonNull
  public final OpEditText descriptionInput;

  @NonNull
  public final OpTextInputLayout descriptionLayout;

  @NonNull
  public final OpEditText priceInput;

  @NonNull
  public final OpTextInputLayout priceLayout;

  /**
   * Same OpEditDecimal class as startDateInput and startTimeInput.
   */
  @NonNull
  public final OpEditDecimal quantityInput;

  @NonNull
  public final OpTextInputLayout quantityLayout;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final OpEditDecimalComma endDateInput;

  @NonNull
  public final ImageButton dateButton;

  @NonNull
  public final OpTextInputLayout endDateLayout;

  /**
   * Distinct from dividerView: it is found under the id divider, not divider_view.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageButton startTimeButton;

  @NonNull
  public final OpSwitch enabledSwitch;

  /**
   * A LinearLayout found by lookup, and a different object from formContainer, which is the root.
   */
  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final LinearLayout rowLayout;

  /**
   * Found under item_tax_layout, the one lookup whose id does not follow the field's name.
   */
  @NonNull
  public final LinearLayout entryLayout;

  /**
   * spinnerField and categorySpinner are both OpSpinner, so a swapped id or constructor position
   * would compile and exchange them without error.
   */
  @NonNull
  public final OpSpinner spinnerField;

  /**
   * A plain OpEditText, whereas startTimeInput is OpEditDecimal.
   */
  @NonNull
  public final OpEditText endTimeInput;

  @NonNull
  public final LinearLayout detailsLayout;

  /**
   * firstCheckbox and secondCheckbox share the class OpCheckBox, so only the ids first_checkbox
   * and second_checkbox tell them apart.
   */
  @NonNull
  public final OpCheckBox firstCheckbox;

  @NonNull
  public final OpEditDecimal startTimeInput;

  @NonNull
  public final OpTextInputLayout startTimeLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final OpCheckBox secondCheckbox;

  @NonNull
  public final OpSpinner categorySpinner;

  /**
   * leftImageView and rightImageView are both ImageView and differ only by id.
   */
  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final TextView recordTypeText;

  @NonNull
  public final LinearLayout dateLayout;

  @NonNull
  public final TextView metaText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * A framework ListView, not a RecyclerView. bind attaches no adapter, so the list stays empty
   * until a caller sets one.
   */
  @NonNull
  public final ListView entriesList;

  /**
   * Last lookup in bind, so it is reached only when all earlier views were found.
   */
  @NonNull
  public final LinearLayout descriptionContainer;

  /**
   * Arguments are positional, and many share a type, such as the OpEditText and OpTextInputLayout
   * pairs. A reordered argument in bind's call would compile and silently bind the wrong view. The
   * parameter order matches the field order and must stay in step with it.
   */
  private FormViewBinding(@NonNull LinearLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull LinearLayout formContainer, @NonNull OpButton saveButton,
      @NonNull View dividerView, @NonNull OpEditDecimal startDateInput,
      @NonNull OpTextInputLayout startDateLayout, @NonNull View dialogHeader,
      @NonNull ImageButton closeButton, @NonNull OpEditText titleInput,
      @NonNull OpTextInputLayout titleLayout, @NonNull OpEditText codeInput,
      @NonNull ImageView leftImageView, @NonNull TextView dialogTitle,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout buttonBar,
      @NonNull OpEditText descriptionInput, @NonNull OpTextInputLayout descriptionLayout,
      @NonNull OpEditText priceInput, @NonNull OpTextInputLayout priceLayout,
      @NonNull OpEditDecimal quantityInput, @NonNull OpTextInputLayout quantityLayout,
      @NonNull RelativeLayout bottomBar, @NonNull OpEditDecimalComma endDateInput,
      @NonNull ImageButton dateButton, @NonNull OpTextInputLayout endDateLayout,
      @NonNull View divider, @NonNull ImageButton startTimeButton,
      @NonNull OpSwitch enabledSwitch, @NonNull LinearLayout fieldsContainer,
      @NonNull ScrollView scrollView, @NonNull TabLayout tabLayout,
      @NonNull LinearLayout rowLayout, @NonNull LinearLayout entryLayout,
      @NonNull OpSpinner spinnerField, @NonNull OpEditText endTimeInput,
      @NonNull LinearLayout detailsLayout, @NonNull OpCheckBox firstCheckbox,
      @NonNull OpEditDecimal startTimeInput, @NonNull OpTextInputLayout startTimeLayout,
      @NonNull RelativeLayout toolbarLayout, @NonNull OpCheckBox secondCheckbox,
      @NonNull OpSpinner categorySpinner, @NonNull ImageView rightImageView,
      @NonNull TextView recordTypeText, @NonNull LinearLayout dateLayout,
      @NonNull TextView metaText, @NonNull TextView footerText,
      @NonNull RelativeLayout contentLayout, @NonNull ListView entriesList,
      @NonNull LinearLayout descriptionContainer) {
    this.rootView = rootView;
    this.fab = fab;
    this.formContainer = formContainer;
    this.saveButton = saveButton;
    this.dividerView = dividerView;
    this.startDateInput = startDateInput;
    this.startDateLayout = startDateLayout;
    this.dialogHeader = dialogHeader;
    this.closeButton = closeButton;
    this.titleInput = titleInput;
    this.titleLayout = titleLayout;
    this.codeInput = codeInput;
    this.leftImageView = leftImageView;
    this.dialogTitle = dialogTitle;
    this.bottomLayout = bottomLayout;
    this.buttonBar = buttonBar;
    this.descriptionInput = descriptionInput;
    this.descriptionLayout = descriptionLayout;
    this.priceInput = priceInput;
    this.priceLayout = priceLayout;
    this.quantityInput = quantityInput;
    this.quantityLayout = quantityLayout;
    this.bottomBar = bottomBar;
    this.endDateInput = endDateInput;
    this.dateButton = dateButton;
    this.endDateLayout = endDateLayout;
    this.divider = divider;
    this.startTimeButton = startTimeButton;
    this.enabledSwitch = enabledSwitch;
    this.fieldsContainer = fieldsContainer;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.rowLayout = rowLayout;
    this.entryLayout = entryLayout;
    this.spinnerField = spinnerField;
    this.endTimeInput = endTimeInput;
    this.detailsLayout = detailsLayout;
    this.firstCheckbox = firstCheckbox;
    this.startTimeInput = startTimeInput;
    this.startTimeLayout = startTimeLayout;
    this.toolbarLayout = toolbarLayout;
    this.secondCheckbox = secondCheckbox;
    this.categorySpinner = categorySpinner;
    this.rightImageView = rightImageView;
    this.recordTypeText = recordTypeText;
    this.dateLayout = dateLayout;
    this.metaText = metaText;
    this.footerText = footerText;
    this.contentLayout = contentLayout;
    this.entriesList = entriesList;
    this.descriptionContainer = descriptionContainer;
  }

  /**
   * Returns the LinearLayout root. Since formContainer holds the same object, changes made through
   * either appear on both.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument factory exists, so callers wanting a detached tree pass null and
   * false. The inflater is told not to attach, because attaching would make it return parent
   * instead of the new root. The root is then added by hand, so bind still receives the inflated
   * view.
   */
  @NonNull
  public static FormViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_scratch_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id before the null test, so leaving the labelled block always carries
   * the id that failed. The first missing view wins: if both close_button and price_input are
   * absent, the message names close_button, because its lookup comes earlier.
   */
  @NonNull
  public static FormViewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // fab is checked before the root is cast, so a tree missing fab reports that id even when
      // its root is not a LinearLayout.
      id = ViewIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root layout also serves as the form container.
      LinearLayout root = (LinearLayout) rootView;

      // The order of these checks only decides which id is reported. Every view after this point
      // is still required.
      id = ViewIds.save_button;
      OpButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = ViewIds.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = ViewIds.start_date_input;
      OpEditDecimal startDateInput = ViewBindings.findChildViewById(rootView, id);
      if (startDateInput == null) {
        break missingId;
      }

      id = ViewIds.start_date_layout;
      OpTextInputLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = ViewIds.dialog_header;
      View dialogHeader = ViewBindings.findChildViewById(rootView, id);
      if (dialogHeader == null) {
        break missingId;
      }

      id = ViewIds.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = ViewIds.title_input;
      OpEditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = ViewIds.title_layout;
      OpTextInputLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.code_input;
      OpEditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = ViewIds.left_image_view;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = ViewIds.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = ViewIds.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = ViewIds.button_bar;
      RelativeLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = ViewIds.description_input;
      OpEditText descriptionInput = ViewBindings.findChildViewById(rootView, id);
      if (descriptionInput == null) {
        break missingId;
      }

      id = ViewIds.description_layout;
      OpTextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = ViewIds.price_input;
      OpEditText priceInput = ViewBindings.findChildViewById(rootView, id);
      if (priceInput == null) {
        break missingId;
      }

      id = ViewIds.price_layout;
      OpTextInputLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = ViewIds.quantity_input;
      OpEditDecimal quantityInput = ViewBindings.findChildViewById(rootView, id);
      if (quantityInput == null) {
        break missingId;
      }

      id = ViewIds.quantity_layout;
      OpTextInputLayout quantityLayout = ViewBindings.findChildViewById(rootView, id);
      if (quantityLayout == null) {
        break missingId;
      }

      id = ViewIds.bottom_bar;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Assigning to OpEditDecimalComma checks the found view's class. A view of another class
      // under end_date_input throws ClassCastException here rather than taking the missing-view
      // path.
      id = ViewIds.end_date_input;
      OpEditDecimalComma endDateInput = ViewBindings.findChildViewById(rootView, id);
      if (endDateInput == null) {
        break missingId;
      }

      id = ViewIds.date_button;
      ImageButton dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = ViewIds.end_date_layout;
      OpTextInputLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = ViewIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.start_time_button;
      ImageButton startTimeButton = ViewBindings.findChildViewById(rootView, id);
      if (startTimeButton == null) {
        break missingId;
      }

      id = ViewIds.enabled_switch;
      OpSwitch enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = ViewIds.fields_container;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = ViewIds.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ViewIds.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = ViewIds.row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      // The id and the local name differ here; the view goes into entryLayout, at that position in
      // the constructor call.
      id = ViewIds.item_tax_layout;
      LinearLayout entryLayout = ViewBindings.findChildViewById(rootView, id);
      if (entryLayout == null) {
        break missingId;
      }

      id = ViewIds.spinner_field;
      OpSpinner spinnerField = ViewBindings.findChildViewById(rootView, id);
      if (spinnerField == null) {
        break missingId;
      }

      id = ViewIds.end_time_input;
      OpEditText endTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (endTimeInput == null) {
        break missingId;
      }

      id = ViewIds.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = ViewIds.first_checkbox;
      OpCheckBox firstCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (firstCheckbox == null) {
        break missingId;
      }

      id = ViewIds.start_time_input;
      OpEditDecimal startTimeInput = ViewBindings.findChildViewById(rootView, id);
      if (startTimeInput == null) {
        break missingId;
      }

      id = ViewIds.start_time_layout;
      OpTextInputLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = ViewIds.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = ViewIds.second_checkbox;
      OpCheckBox secondCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (secondCheckbox == null) {
        break missingId;
      }

      id = ViewIds.category_spinner;
      OpSpinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = ViewIds.right_image_view;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = ViewIds.record_type_text;
      TextView recordTypeText = ViewBindings.findChildViewById(rootView, id);
      if (recordTypeText == null) {
        break missingId;
      }

      id = ViewIds.date_layout;
      LinearLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = ViewIds.meta_text;
      TextView metaText = ViewBindings.findChildViewById(rootView, id);
      if (metaText == null) {
        break missingId;
      }

      id = ViewIds.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = ViewIds.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.entries_list;
      ListView entriesList = ViewBindings.findChildViewById(rootView, id);
      if (entriesList == null) {
        break missingId;
      }

      id = ViewIds.description_container;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      // root, the cast rootView, fills the formContainer slot right after fab, while the first
      // argument casts rootView again, so both slots get the same object. The rest follow the
      // lookup order above, which is also the constructor's parameter order.
      return new FormViewBinding((LinearLayout) rootView, fab, root, saveButton,
          dividerView, startDateInput, startDateLayout, dialogHeader, closeButton, titleInput,
          titleLayout, codeInput, leftImageView, dialogTitle, bottomLayout, buttonBar,
          descriptionInput, descriptionLayout, priceInput, priceLayout, quantityInput,
          quantityLayout, bottomBar, endDateInput, dateButton, endDateLayout, divider,
          startTimeButton, enabledSwitch, fieldsContainer, scrollView, tabLayout, rowLayout,
          entryLayout, spinnerField, endTimeInput, detailsLayout, firstCheckbox, startTimeInput,
          startTimeLayout, toolbarLayout, secondCheckbox, categorySpinner, rightImageView,
          recordTypeText, dateLayout, metaText, footerText, contentLayout, entriesList,
          descriptionContainer);
    }
    // Reached only through a break. getResourceName turns the failing id back into its resource
    // name for the message, and would itself throw if the id had no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
