/*
 * Resolves the ten child views of a date-picker form, rooted at a LinearLayout, into final fields
 * so callers reach each control without repeated lookups. bind is the only way to build one: it
 * looks each id up beneath the given root in a fixed order and stops at the first absent view,
 * turning that id into a resource name for the exception. There is no inflate method, so the view
 * tree must already exist, as with the included section that DetailsFormBinding.bind passes in as
 * sectionSix.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.generated.res.MiscResIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpCheckBox;
import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinner;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;

public final class DatePickerFormBinding2 implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot; it is the same rootView that bind received.
   */
  private final LinearLayout rootLayout;

  /**
   * Unlike the container fields of the sibling bindings, this is a separate child found by id, not
   * the root itself.
   */
  public final LinearLayout contentLayout;

  public final TextView titleView;

  public final OpEditText nameEdit;

  public final OpDatePicker startDatePicker;

  public final OpDatePicker endDatePicker;

  public final OpSpinnerOnEditText codeField;

  public final OpSpinner typeSpinner;

  public final OpDatePicker dueDatePicker;

  public final OpCheckBox activeCheckBox;

  public final OpDatePicker closeDatePicker;

  private DatePickerFormBinding2(LinearLayout rootLayout, LinearLayout contentLayout,
      TextView titleView, OpEditText nameEdit, OpDatePicker startDatePicker,
      OpDatePicker endDatePicker, OpSpinnerOnEditText codeField, OpSpinner typeSpinner,
      OpDatePicker dueDatePicker, OpCheckBox activeCheckBox, OpDatePicker closeDatePicker) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.nameEdit = nameEdit;
    this.startDatePicker = startDatePicker;
    this.endDatePicker = endDatePicker;
    this.codeField = codeField;
    this.typeSpinner = typeSpinner;
    this.dueDatePicker = dueDatePicker;
    this.activeCheckBox = activeCheckBox;
    this.closeDatePicker = closeDatePicker;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static DatePickerFormBinding2 bind(View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, so control
    // reaches the throw below with id still naming the missing view.
    missingId: {
      id = MiscResIds.datePickerFormContent;
      // findChildViewById searches beneath rootView but not rootView itself, and returns null
      // rather than throwing when nothing matches.
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormName;
      OpEditText nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormStartDate;
      OpDatePicker startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormEndDate;
      OpDatePicker endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormCode;
      OpSpinnerOnEditText codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormType;
      OpSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormDueDate;
      OpDatePicker dueDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (dueDatePicker == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormActive;
      OpCheckBox activeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (activeCheckBox == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormCloseDate;
      OpDatePicker closeDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (closeDatePicker == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only after every child is found, so a root of another
      // type fails here with ClassCastException instead of the missing-view message.
      return new DatePickerFormBinding2((LinearLayout) rootView, contentLayout, titleView, nameEdit,
          startDatePicker, endDatePicker, codeField, typeSpinner, dueDatePicker, activeCheckBox,
          closeDatePicker);
    }
    // For example, if only the due-date picker is absent, the seven lookups before it succeed, id
    // is left holding datePickerFormDueDate, and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
