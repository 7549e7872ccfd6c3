/*
 * Binds the screen layout. inflate builds LayoutIds.screen and hands the root to bind, which
 * requires children with the ids content, coordinator and container. bind wraps the content child
 * in a StatusBarContainerBinding and casts the root to RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

public final class ScreenBinding implements ViewBinding {
  private final RelativeLayout rootView;

  @NonNull
  public final StatusBarContainerBinding content;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout container;

  private ScreenBinding(RelativeLayout rootView, StatusBarContainerBinding content,
      CoordinatorLayout coordinator, FrameLayout container) {
    this.rootView = rootView;
    this.content = content;
    this.coordinator = coordinator;
    this.container = container;
  }

  /**
   * Lookups run content, coordinator, container, and id tracks the current one. If content is
   * present but coordinator is missing, the exception names MiscResIds.coordinator.
   * StatusBarContainerBinding.bind runs before the later checks.
   */
  public static ScreenBinding bind(View rootView) {
    int id = MiscResIds.content;
    View contentView = ViewBindings.findChildViewById(rootView, id);
    if (contentView != null) {
      StatusBarContainerBinding content = StatusBarContainerBinding.bind(contentView);

      id = MiscResIds.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator != null) {
        id = MiscResIds.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
          // The cast happens only after all three lookups succeed.
          return new ScreenBinding((RelativeLayout) rootView, content, coordinator, container);
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  /**
   * Passes a null parent with attachToParent false, so the view gets no parent-derived layout
   * params and addView is never reached.
   */
  public static ScreenBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View rootView = inflater.inflate(LayoutIds.screen, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    return bind(rootView);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
