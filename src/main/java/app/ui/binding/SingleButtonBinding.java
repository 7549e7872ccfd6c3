/*
 * Binds a one-button layout whose LinearLayout root holds a single Button; inflate creates the
 * tree and bind finds the button, throwing a NullPointerException naming it if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SingleButtonBinding implements ViewBinding {

  private final LinearLayout rootLayout;

  /**
   * Holds the root itself, the same object getRoot returns.
   */
  public final LinearLayout container;

  public final Button actionButton;

  private SingleButtonBinding(LinearLayout rootLayout, LinearLayout container, Button actionButton) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.actionButton = actionButton;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static SingleButtonBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast runs before the button lookup, so a non-LinearLayout root fails with
      // ClassCastException instead of the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      id = MiscResIds.singleButtonAction;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new SingleButtonBinding((LinearLayout) rootView, container, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static SingleButtonBinding inflate(LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  public static SingleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the root, not parent, is what bind receives; with attachToParent true
    // a null parent makes addView throw.
    View root = inflater.inflate(LayoutIds.singleButton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
