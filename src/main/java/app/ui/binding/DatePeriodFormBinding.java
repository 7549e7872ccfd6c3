/*
 * Holds typed references to the views of the date period form layout: a status bar header, a
 * submit button, from and to date pickers with their input layouts, a summary text and an
 * empty-state panel with an icon and a message. inflate inflates the layout and passes the root to
 * bind. bind looks up each required child by id in a fixed order and builds the binding only if
 * all of them are found. The first missing view ends the lookup with an exception naming its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

public final class DatePeriodFormBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Nested binding built by StatusBarContainerBinding.bind from the view found under the
   * sectionHeader id.
   */
  public final StatusBarContainerBinding headerBinding;

  public final Button submitButton;

  public final OpDatePicker fromDatePicker;

  public final OpTextInputLayout fromDateLayout;

  public final OpDatePicker toDatePicker;

  public final OpTextInputLayout toDateLayout;

  public final TextView summaryView;

  public final RelativeLayout emptyStateLayout;

  public final ImageView iconView;

  public final TextView messageView;

  private DatePeriodFormBinding(RelativeLayout rootView, StatusBarContainerBinding headerBinding,
      Button submitButton, OpDatePicker fromDatePicker, OpTextInputLayout fromDateLayout,
      OpDatePicker toDatePicker, OpTextInputLayout toDateLayout, TextView summaryView,
      RelativeLayout emptyStateLayout, ImageView iconView, TextView messageView) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.submitButton = submitButton;
    this.fromDatePicker = fromDatePicker;
    this.fromDateLayout = fromDateLayout;
    this.toDatePicker = toDatePicker;
    this.toDateLayout = toDateLayout;
    this.summaryView = summaryView;
    this.emptyStateLayout = emptyStateLayout;
    this.iconView = iconView;
    this.messageView = messageView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static DatePeriodFormBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  public static DatePeriodFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach and the view is added by hand below, so parent
    // layout parameters still apply while bind receives the layout root itself.
    View root = inflater.inflate(LayoutIds.datePeriodForm, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DatePeriodFormBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a complete set
    // of views reaches the return inside it.
    missingId: {
      id = MiscResIds.sectionHeader;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, before the remaining lookups, so its own bind
      // runs even if a later view turns out to be missing.
      StatusBarContainerBinding headerBinding = StatusBarContainerBinding.bind(header);

      id = MiscResIds.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = MiscResIds.fromDatePicker;
      OpDatePicker fromDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (fromDatePicker == null) {
        break missingId;
      }

      id = MiscResIds.fromDateLayout;
      OpTextInputLayout fromDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (fromDateLayout == null) {
        break missingId;
      }

      id = MiscResIds.toDatePicker;
      OpDatePicker toDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (toDatePicker == null) {
        break missingId;
      }

      id = MiscResIds.toDateLayout;
      OpTextInputLayout toDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (toDateLayout == null) {
        break missingId;
      }

      id = MiscResIds.summaryView;
      TextView summaryView = ViewBindings.findChildViewById(rootView, id);
      if (summaryView == null) {
        break missingId;
      }

      id = MiscResIds.emptyStateLayout;
      RelativeLayout emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }

      id = MiscResIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = MiscResIds.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so a layout whose root has another type fails
      // here with ClassCastException.
      return new DatePeriodFormBinding((RelativeLayout) rootView, headerBinding, submitButton,
          fromDatePicker, fromDateLayout, toDatePicker, toDateLayout, summaryView,
          emptyStateLayout, iconView, messageView);
    }
    // Because id is assigned just before each lookup, it still holds the id that failed (for
    // example MiscResIds.submitButton when only the button is absent), and the message gives its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
