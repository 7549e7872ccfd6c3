/*
 * Binds the dialog_list_with_search layout, a RelativeLayout holding a RecyclerView, an icon, a
 * search field and an AppCompat Toolbar. Both inflate forms end in bind. bind looks the four views
 * up in a fixed order and either wraps them with the root or throws for the first one missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpEditText;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView entriesRecycler;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final OpEditText searchInput;

  @NonNull
  public final Toolbar toolbar;

  private SearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView entriesRecycler, @NonNull ImageView leftIcon,
      @NonNull OpEditText searchInput, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.entriesRecycler = entriesRecycler;
    this.leftIcon = leftIcon;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached. With no parent, the inflater has no source for the root's layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root for bind. A given parent is
    // used only for layout parameters here and is joined by addView afterwards.
    View root = inflater.inflate(LayoutIds.dialog_list_with_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchListBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    // id is set before each lookup, so after a break it names the view not found. For example, a
    // layout with entries_recycler but no left_icon stops at the second lookup and reports
    // left_icon.
    missingId: {
      id = ViewIds.entries_recycler;
      RecyclerView entriesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (entriesRecycler == null) {
        break missingId;
      }

      id = ViewIds.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = ViewIds.search_input;
      OpEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = ViewIds.toolbar;
      // The result is assigned to the androidx Toolbar, so a view of another class under this id
      // throws ClassCastException rather than the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new SearchListBinding((RelativeLayout) rootView, entriesRecycler, leftIcon, searchInput,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
