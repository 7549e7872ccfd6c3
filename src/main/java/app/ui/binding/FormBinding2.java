/*
 * Binds a form layout under a LinearLayout root: three OpEditText fields, an OpTextInputLayout, an
 * OpCheckBox, an OpSpinner and an OpButton. inflateAttached inflates the layout and passes it to
 * bind. bind looks up all seven children in order and stops at the first missing one with a
 * NullPointerException naming its resource. Each public field keeps the view passed in its
 * constructor slot, so the public names follow the parameter order, not the ids.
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

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpCheckBox;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinner;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

public final class FormBinding2 implements ViewBinding {
  private final LinearLayout root;

  /**
   * The same view as the root, since bind passes the root for both.
   */
  public final LinearLayout contentLayout;

  public final OpEditText emailAddress;

  public final OpTextInputLayout firstLayout;

  public final OpEditText emailSubject;

  public final OpCheckBox emailSendCopyToSender;

  public final OpEditText emailContent;

  public final OpSpinner printoutType;

  public final OpButton saveButton;

  /**
   * Parameters are positional: firstEdit becomes emailAddress, secondEdit emailSubject, thirdEdit
   * emailContent, checkBox emailSendCopyToSender and typeSpinner printoutType. Swapping two
   * arguments of the same type still compiles but mislabels the views.
   */
  private FormBinding2(LinearLayout root, LinearLayout contentLayout, OpEditText firstEdit,
      OpTextInputLayout firstLayout, OpEditText secondEdit, OpCheckBox checkBox,
      OpEditText thirdEdit, OpSpinner typeSpinner, OpButton saveButton) {
    this.root = root;
    this.contentLayout = contentLayout;
    this.emailAddress = firstEdit;
    this.firstLayout = firstLayout;
    this.emailSubject = secondEdit;
    this.emailSendCopyToSender = checkBox;
    this.emailContent = thirdEdit;
    this.printoutType = typeSpinner;
    this.saveButton = saveButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FormBinding2 inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is inflated detached, and attachToParent true needs a non-null parent because the
    // view is added to it right after.
    View root = inflater.inflate(LayoutIds.formLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FormBinding2 bind(View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      LinearLayout root = (LinearLayout) rootView;

      id = MiscResIds.formFirstEdit;
      OpEditText firstEdit = ViewBindings.findChildViewById(rootView, id);
      if (firstEdit == null) {
        break missingId;
      }

      id = MiscResIds.formFirstLayout;
      OpTextInputLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = MiscResIds.formSecondEdit;
      OpEditText secondEdit = ViewBindings.findChildViewById(rootView, id);
      if (secondEdit == null) {
        break missingId;
      }

      id = MiscResIds.formCheckBox;
      OpCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = MiscResIds.formThirdEdit;
      OpEditText thirdEdit = ViewBindings.findChildViewById(rootView, id);
      if (thirdEdit == null) {
        break missingId;
      }

      id = MiscResIds.formTypeSpinner;
      OpSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (typeSpinner == null) {
        break missingId;
      }

      id = MiscResIds.formSaveButton;
      OpButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      return new FormBinding2(root, root, firstEdit, firstLayout, secondEdit, checkBox, thirdEdit, typeSpinner, saveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
