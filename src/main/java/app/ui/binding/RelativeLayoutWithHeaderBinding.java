/*
 * Holds typed references to a RelativeLayout root and its header, which is bound through
 * ImageTextItemBinding. inflate inflates the layout, optionally adds it to a parent and passes it
 * to bind. bind needs only the header child; if that child is missing, it throws an exception
 * naming the header id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import app.ui.binding2.ImageTextItemBinding;

public final class RelativeLayoutWithHeaderBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageTextItemBinding headerBinding;

  /**
   * Same object as the root view.
   */
  public final RelativeLayout container;

  private RelativeLayoutWithHeaderBinding(RelativeLayout rootView,
      ImageTextItemBinding headerBinding, RelativeLayout container) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.container = container;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeLayoutWithHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RelativeLayoutWithHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; when attachToParent is
    // true the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.relativeLayoutWithHeader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RelativeLayoutWithHeaderBinding bind(View rootView) {
    // id holds the looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = MiscResIds.header;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Only the nested binding is stored, not the header view.
      ImageTextItemBinding binding_headerBinding = ImageTextItemBinding.bind(headerBinding);

      // container needs no lookup because it is the root cast to RelativeLayout.
      RelativeLayout container = (RelativeLayout) rootView;

      return new RelativeLayoutWithHeaderBinding((RelativeLayout) rootView, binding_headerBinding,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
