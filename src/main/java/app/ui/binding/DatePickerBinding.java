/*
 * Builds a binding for the date range layout. inflate creates the view tree and hands its root to
 * bind. bind looks up each child by id in a fixed order, binds the included radio group through
 * its own binding class, and either returns a complete binding or throws an exception that names
 * the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

/**
 * View binding for the date range layout.
 *
 * <p>Holds a type spinner, start and end date pickers with their input layouts,
 * and an included layout.</p>
 */
public final class DatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout startDateContainer;

  @NonNull
  public final OpSpinnerOnEditText typeSpinner;

  @NonNull
  public final LinearLayout endDateContainer;

  @NonNull
  public final OpDatePicker startDatePicker;

  @NonNull
  public final OpTextInputLayout startDateLayout;

  @NonNull
  public final OpDatePicker endDatePicker;

  @NonNull
  public final OpTextInputLayout endDateLayout;

  @NonNull
  public final RadioGroupLayoutBinding includedBinding;

  private DatePickerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout startDateContainer, @NonNull OpSpinnerOnEditText typeSpinner,
      @NonNull LinearLayout endDateContainer, @NonNull OpDatePicker startDatePicker,
      @NonNull OpTextInputLayout startDateLayout, @NonNull OpDatePicker endDatePicker,
      @NonNull OpTextInputLayout endDateLayout, @NonNull RadioGroupLayoutBinding includedBinding) {
    this.rootView = rootView;
    this.startDateContainer = startDateContainer;
    this.typeSpinner = typeSpinner;
    this.endDateContainer = endDateContainer;
    this.startDatePicker = startDatePicker;
    this.startDateLayout = startDateLayout;
    this.endDatePicker = endDatePicker;
    this.endDateLayout = endDateLayout;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and then adds the view by hand, so bind always receives
    // the layout's own root rather than the parent. When attachToParent is true, parent must be
    // non-null, or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.datePicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerBinding bind(@NonNull View rootView) {
    // The root is itself the start date container, so rootView and startDateContainer point at the
    // same view. A root that is not a LinearLayout fails here with ClassCastException.
    LinearLayout startDateContainer = (LinearLayout) rootView;

    int id;
    // Each lookup stores its id before searching, so a break out of this block leaves id set to
    // the first missing view, and the code after the block can name that view.
    missingId: {
      id = MiscResIds.typeSpinner;
      OpSpinnerOnEditText typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = MiscResIds.endDateContainer;
      LinearLayout endDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (endDateContainer == null) {
        break missingId;
      }

      id = MiscResIds.startDatePicker;
      OpDatePicker startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      id = MiscResIds.startDateLayout;
      OpTextInputLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (startDateLayout == null) {
        break missingId;
      }

      id = MiscResIds.endDatePicker;
      OpDatePicker endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      id = MiscResIds.endDateLayout;
      OpTextInputLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (endDateLayout == null) {
        break missingId;
      }

      id = MiscResIds.radioGroupLayout;
      // Only the included layout's top view is found here; RadioGroupLayoutBinding.bind then
      // resolves the views inside it.
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      RadioGroupLayoutBinding binding_includedBinding = RadioGroupLayoutBinding.bind(includedBinding);

      return new DatePickerBinding((LinearLayout) rootView, startDateContainer, typeSpinner,
          endDateContainer, startDatePicker, startDateLayout, endDatePicker, endDateLayout,
          binding_includedBinding);
    }
    // Reached only through a break. The resource name of the failed id goes into the message, for
    // example the typeSpinner entry when the spinner is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
