/*
 * Binds the ColorIds.main_drawer layout, whose root is a DrawerLayout, to typed fields: a
 * FloatingActionButton, two TextViews, an overlay View, two LinearLayout panels, a
 * CoordinatorLayout, a content RelativeLayout and a nested ToolbarTitleBinding. inflate creates
 * the tree and calls bind. bind finds each child by id in a fixed order and throws
 * NullPointerException naming the first one absent. The view found under StringIds.toolbar_title
 * is handed to ToolbarTitleBinding.bind, so its inner views are reached through includedBinding
 * and not through this class.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import app.resources4.ColorIds;
import app.resources4.StringIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainDrawerBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * The same object that getRoot returns. It is set by casting the root, not by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView fab1Text;

  @NonNull
  public final TextView fab2Text;

  @NonNull
  public final View overlayView;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Binding for the included subtree. Its root is the view found under StringIds.toolbar_title in
   * this layout.
   */
  @NonNull
  public final ToolbarTitleBinding includedBinding;

  private MainDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull FloatingActionButton fab, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView fab1Text, @NonNull TextView fab2Text, @NonNull View overlayView,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull RelativeLayout contentLayout,
      @NonNull ToolbarTitleBinding includedBinding) {
    this.rootView = rootView;
    this.fab = fab;
    this.drawerLayout = drawerLayout;
    this.fab1Text = fab1Text;
    this.fab2Text = fab2Text;
    this.overlayView = overlayView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates a root that has no parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView separately keeps the parent's layout params.
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(ColorIds.main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = StringIds.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // This cast comes after the fab lookup, so a missing fab is reported before a root that is
      // not a DrawerLayout can cause ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = StringIds.fab_1_text;
      TextView fab1Text = ViewBindings.findChildViewById(rootView, id);
      if (fab1Text == null) {
        break missingId;
      }

      id = StringIds.fab_2_text;
      TextView fab2Text = ViewBindings.findChildViewById(rootView, id);
      if (fab2Text == null) {
        break missingId;
      }

      id = StringIds.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = StringIds.left_panel;
      LinearLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = StringIds.right_panel;
      LinearLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = StringIds.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = StringIds.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = StringIds.toolbar_title;
      // Looked up as a plain View because only its presence is checked here. Its typed children
      // come from ToolbarTitleBinding.bind in the next step.
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // Runs last, after every view of this layout has been found, and only once the included view
      // is known to exist.
      ToolbarTitleBinding includedBinding = ToolbarTitleBinding.bind(includedView);

      return new MainDrawerBinding((DrawerLayout) rootView, fab, drawerLayout, fab1Text, fab2Text,
          overlayView, leftPanel, rightPanel, coordinatorLayout, contentLayout, includedBinding);
    }
    // For example, if coordinator_layout is absent, id holds StringIds.coordinator_layout, and the
    // included toolbar is never looked up or bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
