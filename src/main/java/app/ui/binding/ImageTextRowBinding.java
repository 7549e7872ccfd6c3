/*
 * Binds a row layout with an ImageView and two OpTextViews under a LinearLayout root. inflate
 * delegates to inflateAttached with no parent, which inflates the layout and passes the view to
 * bind. bind requires the icon, title and subtitle in that order and reports the first missing one
 * by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpTextView;

public final class ImageTextRowBinding implements ViewBinding {
  private final LinearLayout root;

  public final ImageView iconView;

  public final OpTextView titleView;

  public final OpTextView subtitleView;

  /**
   * The same object as the root, since bind passes the root view for both.
   */
  public final LinearLayout container;

  private ImageTextRowBinding(LinearLayout root, ImageView iconView, OpTextView titleView,
      OpTextView subtitleView, LinearLayout container) {
    this.root = root;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.container = container;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ImageTextRowBinding inflate(LayoutInflater inflater) {
    return ImageTextRowBinding.inflateAttached(inflater, null, false);
  }

  public static ImageTextRowBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true, in which case
    // parent must not be null.
    View root = inflater.inflate(LayoutIds.imageTextRowLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextRowBinding bind(View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    missingId: {
      id = MiscResIds.rowIcon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = MiscResIds.rowTitle;
      OpTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = MiscResIds.rowSubtitle;
      OpTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Unlike the lookups, this cast is unchecked, so a root of another type throws
      // ClassCastException here, after all three children were found.
      LinearLayout container = (LinearLayout) rootView;

      return new ImageTextRowBinding((LinearLayout) rootView, iconView, titleView, subtitleView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
