/*
 * Binds a simple row whose root LinearLayout holds a label and an action button. The two inflate
 * overloads create the row from LayoutIds.simpleRow and hand it to bind. bind checks the two
 * children, treats the root itself as the body layout, and throws a NullPointerException naming
 * the first child that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

public final class SimpleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final Button actionButton;

  private SimpleRowBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull LinearLayout bodyLayout, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.bodyLayout = bodyLayout;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the root afterwards when asked, so attachToParent
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.simpleRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleRowBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    missingId: {
      id = MiscResIds.simpleRowLabelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // bodyLayout and the returned root are the same object; a root that is not a LinearLayout
      // throws ClassCastException here, before actionButton is looked up.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = MiscResIds.simpleRowActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new SimpleRowBinding((LinearLayout) rootView, labelText, bodyLayout, actionButton);
    }
    // id holds the label or the button resource id, whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
