/*
 * Binds the label_grid layout. bind checks for a divider view and four label text views under a
 * LinearLayout root and keeps them, with the root, in final fields. The first absent child stops
 * the search and raises a NullPointerException. contentLayout is not a separate child but the root
 * view itself, so getRoot and contentLayout return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabelGridBinding implements ViewBinding {
  private final LinearLayout rootLayout;

  public final LinearLayout contentLayout;

  public final View separator;

  public final OpTextView labelOneText;

  public final OpTextView labelTwoText;

  public final OpTextView labelThreeText;

  public final OpTextView labelFourText;

  private LabelGridBinding(LinearLayout rootView, LinearLayout contentLayout,
      View separator, OpTextView labelOneText, OpTextView labelTwoText,
      OpTextView labelThreeText, OpTextView labelFourText) {
    this.rootLayout = rootView;
    this.contentLayout = contentLayout;
    this.separator = separator;
    this.labelOneText = labelOneText;
    this.labelTwoText = labelTwoText;
    this.labelThreeText = labelThreeText;
    this.labelFourText = labelFourText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static LabelGridBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens through addView, so bind gets the
    // inflated root and not the parent. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(LayoutIds.label_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LabelGridBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that isn't a LinearLayout fails with
      // ClassCastException even when every child is present.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = MiscResIds.divider;
      // The divider is held as a plain View, so a view of any type with this id passes.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = MiscResIds.label_one;
      OpTextView labelOneText = ViewBindings.findChildViewById(rootView, id);
      if (labelOneText == null) {
        break missingId;
      }

      id = MiscResIds.label_two;
      OpTextView labelTwoText = ViewBindings.findChildViewById(rootView, id);
      if (labelTwoText == null) {
        break missingId;
      }

      id = MiscResIds.label_three;
      OpTextView labelThreeText = ViewBindings.findChildViewById(rootView, id);
      if (labelThreeText == null) {
        break missingId;
      }

      id = MiscResIds.label_four;
      OpTextView labelFourText = ViewBindings.findChildViewById(rootView, id);
      if (labelFourText == null) {
        break missingId;
      }

      // rootView is cast again here; contentLayout and the root argument refer to the same view.
      return new LabelGridBinding((LinearLayout) rootView, contentLayout, separator, labelOneText,
          labelTwoText, labelThreeText, labelFourText);
    }
    // For example, if the divider and the first two labels were found, id here is label_three.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
