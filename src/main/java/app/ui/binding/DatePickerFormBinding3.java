/*
 * Holds the views of the date picker form: two date pickers, a switch, a button and a nested
 * status bar binding. inflate creates the layout and passes its root to bind. bind finds the views
 * in a fixed order and stops at the first one that is missing. The nested binding for the status
 * bar include is built during that pass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DatePickerFormBinding3 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the view with id startDatePicker; the field and the id have different names.
   */
  @NonNull
  public final OpDatePicker startDate;

  @NonNull
  public final StatusBarContainerBinding toolbar;

  /**
   * Filled from the view with id enabledSwitch.
   */
  @NonNull
  public final OpSwitch includePreviouslySentDocuments;

  /**
   * Filled from the view with id saveButton.
   */
  @NonNull
  public final OpButton sendButton;

  @NonNull
  public final OpDatePicker endDate;

  /**
   * Maps parameters to fields under new names: startDatePicker to startDate, enabledSwitch to
   * includePreviouslySentDocuments, saveButton to sendButton and endDatePicker to endDate.
   */
  private DatePickerFormBinding3(@NonNull LinearLayout rootView,
      @NonNull OpDatePicker startDatePicker, @NonNull StatusBarContainerBinding toolbar,
      @NonNull OpSwitch enabledSwitch, @NonNull OpButton saveButton,
      @NonNull OpDatePicker endDatePicker) {
    this.rootView = rootView;
    this.startDate = startDatePicker;
    this.toolbar = toolbar;
    this.includePreviouslySentDocuments = enabledSwitch;
    this.sendButton = saveButton;
    this.endDate = endDatePicker;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerFormBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerFormBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.datePickerForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerFormBinding3 bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      id = MiscResIds.startDatePicker;
      OpDatePicker startDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (startDatePicker == null) {
        break missingId;
      }

      // The include's root is found by id statusBarContainer before its own views are bound.
      id = MiscResIds.statusBarContainer;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Wraps the include in its own binding, so toolbar exposes the status bar's child views and
      // not just a plain View.
      StatusBarContainerBinding binding_toolbar = StatusBarContainerBinding.bind(toolbar);

      id = MiscResIds.enabledSwitch;
      OpSwitch enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      id = MiscResIds.saveButton;
      OpButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = MiscResIds.endDatePicker;
      OpDatePicker endDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (endDatePicker == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root type throws ClassCastException.
      return new DatePickerFormBinding3((LinearLayout) rootView, startDatePicker, binding_toolbar,
          enabledSwitch, saveButton, endDatePicker);
    }
    // The message names the first missing view in lookup order, so the pickers and the switch are
    // checked in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
