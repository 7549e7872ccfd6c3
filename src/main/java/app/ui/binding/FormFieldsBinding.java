/*
 * Binds a form row holding a separator, a label, three decimal inputs, a text-input layout and a
 * dropdown. inflate creates the layout from LayoutIds.formFields and passes the root to bind. bind
 * looks up each child by id and either returns a binding with all seven views or throws, so it
 * never returns a partial binding. The views are kept in final fields, and getRoot returns the
 * LinearLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public final class FormFieldsBinding implements ViewBinding {
  private final LinearLayout root;

  public final View separator;

  public final OpTextView label;

  public final OpEditDecimal firstAmount;

  public final OpEditDecimal secondAmount;

  public final OpEditDecimal thirdAmount;

  public final OpTextInputLayout inputLayout;

  public final OpSpinnerOnEditText dropdown;

  private FormFieldsBinding(LinearLayout root, View separator, OpTextView label,
      OpEditDecimal firstAmount, OpEditDecimal secondAmount, OpEditDecimal thirdAmount,
      OpTextInputLayout inputLayout, OpSpinnerOnEditText dropdown) {
    this.root = root;
    this.separator = separator;
    this.label = label;
    this.firstAmount = firstAmount;
    this.secondAmount = secondAmount;
    this.thirdAmount = thirdAmount;
    this.inputLayout = inputLayout;
    this.dropdown = dropdown;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Lookups run in field order, and the first absent child ends the block, so only that id appears
   * in the error even if later children are missing too.
   */
  public static FormFieldsBinding bind(View view) {
    int id;
    // A missing child leaves this block with its id still in "id".
    missingId: {
      id = MiscResIds.formSeparator;
      View separator = ViewBindings.findChildViewById(view, id);
      if (separator == null) {
        break missingId;
      }

      id = MiscResIds.formLabel;
      OpTextView label = ViewBindings.findChildViewById(view, id);
      if (label == null) {
        break missingId;
      }

      id = MiscResIds.formFirstAmount;
      OpEditDecimal firstAmount = ViewBindings.findChildViewById(view, id);
      if (firstAmount == null) {
        break missingId;
      }

      id = MiscResIds.formSecondAmount;
      OpEditDecimal secondAmount = ViewBindings.findChildViewById(view, id);
      if (secondAmount == null) {
        break missingId;
      }

      id = MiscResIds.formThirdAmount;
      OpEditDecimal thirdAmount = ViewBindings.findChildViewById(view, id);
      if (thirdAmount == null) {
        break missingId;
      }

      id = MiscResIds.formInputLayout;
      OpTextInputLayout inputLayout = ViewBindings.findChildViewById(view, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = MiscResIds.formDropdown;
      OpSpinnerOnEditText dropdown = ViewBindings.findChildViewById(view, id);
      if (dropdown == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws.
      return new FormFieldsBinding((LinearLayout) view, separator, label, firstAmount, secondAmount, thirdAmount, inputLayout, dropdown);
    }
    // getResourceName yields the resource name of the failed id, and the failure is reported as a
    // NullPointerException with that name appended.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate and bind a new view hierarchy from the runtime Android resources.
   */
  public static FormFieldsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false still uses the parent to build layout parameters; attaching by
    // hand below means bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(LayoutIds.formFields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
