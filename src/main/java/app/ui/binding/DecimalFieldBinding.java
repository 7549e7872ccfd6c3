/*
 * Binds a decimal-entry layout by finding five required child views under a LinearLayout root and
 * keeping them in final fields. bind builds the binding only when every lookup succeeds; otherwise
 * it throws a NullPointerException. There is no inflate method, so callers inflate the layout
 * themselves and pass its root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import com.talronor.erpxt.base.ui.controls.OpTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DecimalFieldBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final OpEditDecimal amountField;

  public final OpTextView errorText;

  public final OpTextView hintText;

  public final OpTextInputLayout inputLayout;

  public final OpTextView titleText;

  private DecimalFieldBinding(LinearLayout rootView, OpTextView titleText,
      OpTextInputLayout inputLayout, OpEditDecimal amountField,
      OpTextView hintText, OpTextView errorText) {
    this.rootLayout = rootView;
    this.titleText = titleText;
    this.inputLayout = inputLayout;
    this.amountField = amountField;
    this.hintText = hintText;
    this.errorText = errorText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  /**
   * The root must be a LinearLayout; the cast runs only after all five lookups succeed, so a wrong
   * root type fails with ClassCastException rather than a missing-view error.
   */
  public static DecimalFieldBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Breaking out of this labeled block skips the return and reaches the throw with id still
    // holding the failed lookup's id. For example, if hint_text is absent, id is hint_text and the
    // three earlier views were found.
    missingId: {
      id = MiscResIds.decimal_title;
      OpTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = MiscResIds.decimal_input_layout;
      OpTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = MiscResIds.amount_field;
      OpEditDecimal amountField = ViewBindings.findChildViewById(rootView, id);
      if (amountField == null) {
        break missingId;
      }

      id = MiscResIds.hint_text;
      OpTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = MiscResIds.error_text;
      OpTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      return new DecimalFieldBinding((LinearLayout) rootView, titleText, inputLayout, amountField,
          hintText, errorText);
    }
    // getResourceName turns the numeric id into its full resource name for the message; it throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view is reported as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
