/*
 * Binds the fab_layout view tree under a RelativeLayout root. bind finds an action button and
 * three included views, then hands each included view to that layout's own bind method. inflate
 * inflates the layout, attaches it if asked, and runs bind. The field named toolbarBinding holds
 * the summary_card include, and contentBinding holds main_bottom_nav.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for fab_layout: one button and three included layouts, each wrapped in its own binding.
 */
public final class FabLayoutBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  public final FloatingActionButton addButton;

  public final MainBottomNavBinding contentBinding;

  public final SummaryCardBinding toolbarBinding;

  public final DashboardBinding dashboard;

  private FabLayoutBinding(RelativeLayout rootView, FloatingActionButton addButton,
      SummaryCardBinding toolbarBinding, MainBottomNavBinding contentBinding,
      DashboardBinding dashboard) {
    this.rootLayout = rootView;
    this.addButton = addButton;
    this.toolbarBinding = toolbarBinding;
    this.contentBinding = contentBinding;
    this.dashboard = dashboard;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  public static FabLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, so bind gets the
    // inflated root rather than the parent. With attachToParent true, a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.fab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout; the cast runs only after all four children are found.
   */
  public static FabLayoutBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = MiscResIds.add_button;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = MiscResIds.summary_card;
      // Only the included view's presence is checked here; any exception thrown by
      // SummaryCardBinding.bind passes through unchanged instead of producing this method's
      // message.
      View toolbarBinding = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBinding == null) {
        break missingId;
      }
      SummaryCardBinding toolbarBinding_binding = SummaryCardBinding.bind(toolbarBinding);

      id = MiscResIds.main_bottom_nav;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      MainBottomNavBinding contentBinding_binding = MainBottomNavBinding.bind(contentBinding);

      // This id comes from a different R class than the MiscResIds used for the other lookups.
      id = com.talronor.erpxt.mbr.R.id.dashboard;
      View dashboard = ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }
      DashboardBinding dashboard_binding = DashboardBinding.bind(dashboard);

      return new FabLayoutBinding((RelativeLayout) rootView, addButton, toolbarBinding_binding,
          contentBinding_binding, dashboard_binding);
    }
    // For example, if the button, summary card and bottom nav were found, id here is the dashboard
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
