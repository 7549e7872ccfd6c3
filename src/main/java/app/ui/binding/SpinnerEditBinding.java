/*
 * Binds a LinearLayout pair of a spinner-on-text field and a plain text field. bind looks both up,
 * throws a NullPointerException naming the first absent one, and otherwise returns a binding whose
 * root is the given view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;

public final class SpinnerEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpSpinnerOnEditText spinnerField;

  @NonNull
  public final OpEditText textField;

  private SpinnerEditBinding(@NonNull LinearLayout rootView,
      @NonNull OpSpinnerOnEditText spinnerField, @NonNull OpEditText textField) {
    this.rootView = rootView;
    this.spinnerField = spinnerField;
    this.textField = textField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerEditBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = MiscResIds.spinnerEditSpinnerField;
      // findChildViewById searches the root's descendants but not the root, returning null when
      // nothing matches.
      OpSpinnerOnEditText spinnerField = ViewBindings.findChildViewById(rootView, id);
      if (spinnerField == null) {
        break missingId;
      }

      id = MiscResIds.spinnerEditTextField;
      OpEditText textField = ViewBindings.findChildViewById(rootView, id);
      if (textField == null) {
        break missingId;
      }

      // The cast to LinearLayout runs last and throws ClassCastException for any other root type.
      return new SpinnerEditBinding((LinearLayout) rootView, spinnerField, textField);
    }
    // Reached only through break, so id names spinnerField or textField, whichever was absent
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
