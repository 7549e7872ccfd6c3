/*
 * Binds a RelativeLayout-rooted screen with a header and title, two grid controls, two labels, a
 * nested scroll view, an action button, a footer and an included status bar layout. Callers
 * inflate through the inflate overloads into bind. Bind resolves the ten children in field order
 * and either returns an instance with all references set or throws, naming the first missing ID.
 * The status bar include is exposed as a StatusBarContainerBinding rather than as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpGridView;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public final class GridScrollBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final OpTextView titleText;

  @NonNull
  public final OpGridView itemGrid;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final OpButton actionButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final OpGridView secondaryGrid;

  /**
   * Nested binding for the layout included under MiscResIds.statusBar; reach its views through its
   * own fields.
   */
  @NonNull
  public final StatusBarContainerBinding toolbar;

  private GridScrollBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout headerLayout,
      @NonNull OpTextView titleText, @NonNull OpGridView itemGrid, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull NestedScrollView scrollView,
      @NonNull OpButton actionButton, @NonNull LinearLayout footerLayout,
      @NonNull OpGridView secondaryGrid, @NonNull StatusBarContainerBinding toolbar) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.itemGrid = itemGrid;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.scrollView = scrollView;
    this.actionButton = actionButton;
    this.footerLayout = footerLayout;
    this.secondaryGrid = secondaryGrid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the parent only supplies layout parameters; attaching is done
    // explicitly below and then needs a non-null parent, otherwise addView is called on null.
    View root = inflater.inflate(LayoutIds.gridScrollLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridScrollBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = MiscResIds.gridHeader;
      // findChildViewById searches the views below rootView and returns null when none has the ID,
      // which each null check below relies on.
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = MiscResIds.gridTitle;
      OpTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = MiscResIds.itemGrid;
      OpGridView itemGrid = ViewBindings.findChildViewById(rootView, id);
      if (itemGrid == null) {
        break missingId;
      }

      id = MiscResIds.gridLabelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = MiscResIds.gridLabelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = MiscResIds.gridScroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MiscResIds.gridActionButton;
      OpButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = MiscResIds.gridFooter;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = MiscResIds.secondaryGrid;
      OpGridView secondaryGrid = ViewBindings.findChildViewById(rootView, id);
      if (secondaryGrid == null) {
        break missingId;
      }

      // The include is the last lookup, so its nested bind only runs once the nine plain views are
      // all present.
      id = MiscResIds.statusBar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates unchanged and is not turned into this
      // method's missing-ID error.
      StatusBarContainerBinding binding_toolbar = StatusBarContainerBinding.bind(toolbar);

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new GridScrollBinding((RelativeLayout) rootView, headerLayout, titleText, itemGrid,
          labelOne, labelTwo, scrollView, actionButton, footerLayout, secondaryGrid,
          binding_toolbar);
    }
    // For example, if the grid header and title are found but itemGrid is absent, id equals
    // MiscResIds.itemGrid, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
