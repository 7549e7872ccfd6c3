/*
 * Holds typed references to the nine child views of a date-picker form whose root is a
 * LinearLayout. The static bind method finds each child by resource id in a fixed order, stops at
 * the first one that is absent and reports it by resource name, and otherwise hands all views to
 * the private constructor. Instances do not change after bind returns, and the root is reached
 * through getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinner;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

public final class DatePickerFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpEditText nameField;

  @NonNull
  public final OpTextInputLayout inputLayout;

  @NonNull
  public final OpSpinner typeSpinner;

  @NonNull
  public final TextView startLabel;

  @NonNull
  public final TextView endLabel;

  @NonNull
  public final OpDatePicker startDate;

  @NonNull
  public final OpDatePicker endDate;

  @NonNull
  public final OpSpinnerOnEditText codeField;

  @NonNull
  public final OpDatePicker dueDate;

  /**
   * Only bind calls this constructor, after every lookup has returned a non-null view.
   */
  private DatePickerFormBinding(@NonNull LinearLayout rootView, @NonNull OpEditText nameField,
      @NonNull OpTextInputLayout inputLayout, @NonNull OpSpinner typeSpinner,
      @NonNull TextView startLabel, @NonNull TextView endLabel, @NonNull OpDatePicker startDate,
      @NonNull OpDatePicker endDate, @NonNull OpSpinnerOnEditText codeField,
      @NonNull OpDatePicker dueDate) {
    this.rootView = rootView;
    this.nameField = nameField;
    this.inputLayout = inputLayout;
    this.typeSpinner = typeSpinner;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
    this.startDate = startDate;
    this.endDate = endDate;
    this.codeField = codeField;
    this.dueDate = dueDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerFormBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Views are checked in declaration order; if both startLabel and dueDate were absent, only
    // startLabel would be reported because the block is left at the first null.
    missingId: {
      id = MiscResIds.datePickerFormNameField;
      // findChildViewById searches inside the root's children and their descendants, never the
      // root itself, and returns null rather than throwing when nothing matches.
      OpEditText nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormInputLayout;
      OpTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormTypeSpinner;
      OpSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormStartLabel;
      TextView startLabel = ViewBindings.findChildViewById(rootView, id);
      if (startLabel == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormEndLabel;
      TextView endLabel = ViewBindings.findChildViewById(rootView, id);
      if (endLabel == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormStartDate;
      OpDatePicker startDate = ViewBindings.findChildViewById(rootView, id);
      if (startDate == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormEndDate;
      OpDatePicker endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormCodeField;
      OpSpinnerOnEditText codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = MiscResIds.datePickerFormDueDate;
      OpDatePicker dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      // The cast comes after all lookups, so a root that is not a LinearLayout fails here with
      // ClassCastException even when every child is present.
      return new DatePickerFormBinding((LinearLayout) rootView, nameField, inputLayout, typeSpinner,
          startLabel, endLabel, startDate, endDate, codeField, dueDate);
    }
    // getResourceName gives the package:type/entry form and throws Resources.NotFoundException if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers get either a fully populated binding or an
    // exception, never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
