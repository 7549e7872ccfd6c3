/*
 * Binds the main_list layout. bind finds eight children under a RelativeLayout root: two lists, a
 * status bar, and an included bottom-navigation view that gets its own binding, among others. It
 * throws a NullPointerException when one is absent. The root itself serves as contentLayout, so
 * getRoot and contentLayout return one view. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpListView;
import com.talronor.erpxt.mbr.ui.statusbar.StatusBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainListBinding implements ViewBinding {
  private final RelativeLayout rootLayout;

  public final RelativeLayout contentLayout;

  public final View divider;

  public final OpListView firstList;

  public final TextView titleText;

  public final MainBottomNavBinding headerBinding;

  public final StatusBarView statusBar;

  public final TextView subtitleText;

  public final RelativeLayout footerLayout;

  public final OpListView secondList;

  private MainListBinding(RelativeLayout rootView, TextView titleText,
      View divider, TextView subtitleText, OpListView firstList,
      MainBottomNavBinding headerBinding, RelativeLayout contentLayout,
      StatusBarView statusBar, RelativeLayout footerLayout,
      OpListView secondList) {
    this.rootLayout = rootView;
    this.titleText = titleText;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.firstList = firstList;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.statusBar = statusBar;
    this.footerLayout = footerLayout;
    this.secondList = secondList;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  /**
   * No parent means the root gets no container layout params and is not attached.
   */
  public static MainListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MainListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching is done by addView below, so bind receives
    // the inflated root rather than the parent. attachToParent true with a null parent throws
    // there.
    View root = inflater.inflate(LayoutIds.main_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainListBinding bind(View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = MiscResIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = MiscResIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = MiscResIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = MiscResIds.first_list;
      OpListView firstList = ViewBindings.findChildViewById(rootView, id);
      if (firstList == null) {
        break missingId;
      }

      // main_bottom_nav is an include: its view is checked for presence, then handed to
      // MainBottomNavBinding.bind, whose own exceptions propagate unchanged.
      id = MiscResIds.main_bottom_nav;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      MainBottomNavBinding headerBinding_binding = MainBottomNavBinding.bind(headerBinding);

      // Taken from the root rather than looked up, so it can't be missing. The cast throws
      // ClassCastException when the root isn't a RelativeLayout, after the first five lookups have
      // run.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // The result is typed as StatusBarView, so the view with this id must be that class or a
      // subclass, or the assignment throws ClassCastException.
      id = MiscResIds.status_bar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = MiscResIds.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = MiscResIds.second_list;
      OpListView secondList = ViewBindings.findChildViewById(rootView, id);
      if (secondList == null) {
        break missingId;
      }

      // Constructor arguments follow lookup order, not field order; headerBinding_binding sits
      // between firstList and contentLayout.
      return new MainListBinding((RelativeLayout) rootView, titleText, divider, subtitleText,
          firstList, headerBinding_binding, contentLayout, statusBar, footerLayout, secondList);
    }
    // For example, if the seven earlier lookups succeeded, id here is second_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
