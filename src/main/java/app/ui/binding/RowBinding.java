/*
 * Binds a row layout whose root is a LinearLayout containing a TextView with id MiscResIds.label;
 * bind throws NullPointerException naming that id when the label is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

public final class RowBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView label;

  private RowBinding(LinearLayout rootView, TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  public static RowBinding bind(View rootView) {
    int id = MiscResIds.label;
    TextView label = ViewBindings.findChildViewById(rootView, id);
    if (label == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    // The cast runs after the label check, so a non-LinearLayout root that still contains the
    // label fails with ClassCastException.
    return new RowBinding((LinearLayout) rootView, label);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
