/*
 * Holds typed references to an expandable input field's views: an OpExpansionLayout, an icon, a
 * placeholder edit text and its input layout, all under a LinearLayout root. Only bind is offered,
 * with no inflate methods, so it works on a view already inflated elsewhere. A missing required
 * child stops it with an exception naming that child's id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpPlaceHolderOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import com.talronor.erpxt.mbr.ui.common.OpExpansionLayout;

public final class ExpandableFieldBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final OpExpansionLayout expansionLayout;

  public final ImageView iconView;

  /**
   * Refers to the root itself, not to a separate child view.
   */
  public final LinearLayout contentLayout;

  public final OpPlaceHolderOnEditText placeholderEdit;

  public final OpTextInputLayout inputLayout;

  private ExpandableFieldBinding(LinearLayout rootView, OpExpansionLayout expansionLayout,
      ImageView iconView, LinearLayout contentLayout, OpPlaceHolderOnEditText placeholderEdit,
      OpTextInputLayout inputLayout) {
    this.rootView = rootView;
    this.expansionLayout = expansionLayout;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.placeholderEdit = placeholderEdit;
    this.inputLayout = inputLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up four children in order (expansionLayout, icon, placeholderEdit, inputLayout), and the
   * first one not found ends the lookup.
   */
  public static ExpandableFieldBinding bind(View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = MiscResIds.expansionLayout;
      OpExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, id);
      if (expansionLayout == null) {
        break missingId;
      }

      id = MiscResIds.icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The root is cast between lookups, so a root that is not a LinearLayout throws
      // ClassCastException after the first two views are found but before the last two are
      // checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = MiscResIds.placeholderEdit;
      OpPlaceHolderOnEditText placeholderEdit = ViewBindings.findChildViewById(rootView, id);
      if (placeholderEdit == null) {
        break missingId;
      }

      id = MiscResIds.inputLayout;
      OpTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      return new ExpandableFieldBinding((LinearLayout) rootView, expansionLayout, iconView,
          contentLayout, placeholderEdit, inputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
