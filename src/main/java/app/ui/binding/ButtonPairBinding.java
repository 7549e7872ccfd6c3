/*
 * Looks up a primary button and a button container inside an inflated linear layout and holds them
 * as final fields. bind either returns a complete binding or throws, naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpButton;

public final class ButtonPairBinding implements ViewBinding {
  private final LinearLayout root;

  public final OpButton primaryButton;

  public final LinearLayout buttonContainer;

  private ButtonPairBinding(LinearLayout root, OpButton primaryButton,
      LinearLayout buttonContainer) {
    this.root = root;
    this.primaryButton = primaryButton;
    this.buttonContainer = buttonContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Children are checked in a fixed order, primary button first and then the container, so when
   * both are missing the error names the primary button's id.
   */
  public static ButtonPairBinding bind(View view) {
    int id;
    // A missing child leaves this block with its id still in "id".
    missingId: {
      id = MiscResIds.pairPrimaryButton;
      OpButton primaryButton = ViewBindings.findChildViewById(view, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = MiscResIds.pairButtonContainer;
      LinearLayout buttonContainer = ViewBindings.findChildViewById(view, id);
      if (buttonContainer == null) {
        break missingId;
      }

      // The cast requires the given view itself to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ButtonPairBinding((LinearLayout) view, primaryButton, buttonContainer);
    }
    // getResourceName turns the numeric id left in "id" into its resource name for the exception
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
