/*
 * Binds a scrolling form whose RelativeLayout root holds a status-bar toolbar include, a
 * CoordinatorLayout and a ScrollView. inflate creates the tree and calls bind, which finds those
 * three children in order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollFormBinding implements ViewBinding {

  /**
   * Reached only through getRoot; unlike the LinearLayout-rooted bindings there is no separate
   * container field for it.
   */
  private final RelativeLayout rootLayout;

  public final StatusBarContainerBinding toolbar;

  public final CoordinatorLayout coordinatorLayout;

  public final ScrollView scrollView;

  private ScrollFormBinding(RelativeLayout rootLayout, StatusBarContainerBinding toolbar,
      CoordinatorLayout coordinatorLayout, ScrollView scrollView) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.scrollView = scrollView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static ScrollFormBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = MiscResIds.scrollFormToolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar include is wrapped before the other lookups run, so anything
      // StatusBarContainerBinding.bind throws surfaces before a missing coordinator or scroll view
      // would be reported.
      StatusBarContainerBinding binding_toolbar = StatusBarContainerBinding.bind(toolbar);

      id = MiscResIds.scrollFormCoordinator;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = MiscResIds.scrollFormScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens last, after every child lookup has passed.
      return new ScrollFormBinding((RelativeLayout) rootView, binding_toolbar, coordinatorLayout,
          scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ScrollFormBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  public static ScrollFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so the returned view is the form's root, which bind then searches.
    View root = inflater.inflate(LayoutIds.scrollForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
