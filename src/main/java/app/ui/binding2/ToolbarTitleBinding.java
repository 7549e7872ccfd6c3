/*
 * Wraps an already inflated Toolbar root and the search field inside it. No inflate is offered
 * here, so callers must pass in a view tree they already built.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpEditText;

import app.resources4.ViewIds;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar customToolbar;

  @NonNull
  public final OpEditText searchInput;

  private ToolbarTitleBinding(@NonNull Toolbar rootView, @NonNull Toolbar customToolbar,
      @NonNull OpEditText searchInput) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    // rootView doubles as customToolbar, so both fields hold the same object. A root that is not a
    // Toolbar throws ClassCastException before the lookup.
    Toolbar customToolbar = (Toolbar) rootView;

    int id = ViewIds.toolbar_search_input;
    OpEditText searchInput = ViewBindings.findChildViewById(rootView, id);
    // Only one view is required, so the missing-view error is thrown in place, with the resource
    // name of toolbar_search_input.
    if (searchInput == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ToolbarTitleBinding((Toolbar) rootView, customToolbar, searchInput);
  }
}
