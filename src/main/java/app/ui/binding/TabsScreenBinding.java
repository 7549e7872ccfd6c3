/*
 * Binds a tabbed screen: a ConstraintLayout root with left, right and action buttons, title and
 * subtitle text views, a StatusBarView, a TabLayout and a ViewPager2. inflate passes no parent to
 * inflateAttached, which inflates detached, optionally adds the view to the parent and calls bind.
 * bind looks up the eight children in a fixed order and throws a NullPointerException naming the
 * first one missing. That order therefore decides which id a broken layout reports.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpTextView;
import com.talronor.erpxt.mbr.ui.statusbar.StatusBarView;
import com.google.android.material.tabs.TabLayout;

public final class TabsScreenBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final Button leftButton;

  public final Button rightButton;

  public final OpTextView titleView;

  public final Button actionButton;

  /**
   * Held directly as a StatusBarView, unlike the screens that bind a whole status container.
   */
  public final StatusBarView statusBar;

  public final TabLayout tabLayout;

  public final OpTextView subtitleView;

  /**
   * Only the reference is kept here; no adapter is set and the pager is not linked to tabLayout.
   */
  public final ViewPager2 viewPager;

  private TabsScreenBinding(ConstraintLayout root, Button leftButton, Button rightButton,
      OpTextView titleView, Button actionButton, StatusBarView statusBar, TabLayout tabLayout,
      OpTextView subtitleView, ViewPager2 viewPager) {
    this.root = root;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.statusBar = statusBar;
    this.tabLayout = tabLayout;
    this.subtitleView = subtitleView;
    this.viewPager = viewPager;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static TabsScreenBinding inflate(LayoutInflater inflater) {
    return TabsScreenBinding.inflateAttached(inflater, null, false);
  }

  public static TabsScreenBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since the view is added to it right
    // after inflation. inflate uses a null parent with false.
    View root = inflater.inflate(LayoutIds.tabsScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TabsScreenBinding bind(View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    // If both the tab layout and the pager are missing, the error names the tab layout, because id
    // is reassigned just before each lookup.
    missingId: {
      id = MiscResIds.tabsLeftButton;
      Button leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      id = MiscResIds.tabsRightButton;
      Button rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      id = MiscResIds.tabsTitle;
      OpTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = MiscResIds.tabsActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = MiscResIds.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = MiscResIds.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = MiscResIds.tabsSubtitle;
      OpTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = MiscResIds.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds, so a root of another type throws
      // ClassCastException.
      return new TabsScreenBinding((ConstraintLayout) rootView, leftButton, rightButton, titleView,
          actionButton, statusBar, tabLayout, subtitleView, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
