/*
 * Wraps a bar layout whose only required child is an OpButton, which it exposes under three field
 * names. bind looks the button up by id and stops with a NullPointerException naming the resource
 * when the button is absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpButton;

public final class ButtonBarBinding implements ViewBinding {
  private final LinearLayout root;

  public final OpButton actionButton;

  /** The filter screens' names for actionButton (same view). */
  public final OpButton clearButton;

  /**
   * Same view as actionButton and clearButton, so a click listener set through any of the three
   * replaces one set through another.
   */
  public final OpButton clearFiltersButton;

  private ButtonBarBinding(LinearLayout root, OpButton actionButton) {
    this.root = root;
    this.actionButton = actionButton;
    this.clearButton = actionButton;
    this.clearFiltersButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ButtonBarBinding bind(View rootView) {
    int id = MiscResIds.buttonBarAction;
    OpButton actionButton = ViewBindings.findChildViewById(rootView, id);
    if (actionButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast without a check, so a root that is not a LinearLayout throws
    // ClassCastException here, after the button was found.
    return new ButtonBarBinding((LinearLayout) rootView, actionButton);
  }
}
