/*
 * Binds a screen whose RelativeLayout root holds a nested status-bar container, a
 * CoordinatorLayout and a FrameLayout content slot. inflate and inflateAttached both inflate the
 * layout and hand it to bind. bind finds each required child in a fixed order and builds the
 * binding from them. The status container is bound through StatusBarContainerBinding, so a view
 * missing inside it fails there with the same kind of error.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

public final class CoordinatorScreenBinding implements ViewBinding {
  private final RelativeLayout root;

  public final StatusBarContainerBinding statusIncluded;

  public final CoordinatorLayout coordinator;

  public final FrameLayout container;

  private CoordinatorScreenBinding(RelativeLayout root,
      StatusBarContainerBinding statusIncluded, CoordinatorLayout coordinator,
      FrameLayout container) {
    this.root = root;
    this.statusIncluded = statusIncluded;
    this.coordinator = coordinator;
    this.container = container;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static CoordinatorScreenBinding inflate(LayoutInflater inflater) {
    return CoordinatorScreenBinding.inflateAttached(inflater, null, false);
  }

  public static CoordinatorScreenBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The layout is never attached during inflation, and a given parent only supplies layout
    // parameters. The view is added afterwards when attachToParent is true, so that case needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.coordinatorScreenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CoordinatorScreenBinding bind(View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    // id holds the id of the last lookup, so the message after the block names the first missing
    // view; a missing coordinator, for example, leaves id at MiscResIds.coordinator.
    missingId: {
      id = MiscResIds.statusBarContainer;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      StatusBarContainerBinding statusIncluded = StatusBarContainerBinding.bind(statusView);

      id = MiscResIds.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = MiscResIds.coordinatorContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new CoordinatorScreenBinding((RelativeLayout) rootView, statusIncluded, coordinator, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
