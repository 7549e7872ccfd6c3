/*
 * Binds the toolbar layout from an already inflated view. bind resolves the logo image and the
 * search field by id, takes the root itself as the toolbar, and throws an exception naming the
 * first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpEditText;

import app.generated.res.MiscResIds;

/**
 * View binding for the toolbar layout.
 *
 * <p>Holds the toolbar itself, an image and a search field.</p>
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final OpEditText searchField;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull ImageView logoImage,
      @NonNull Toolbar toolbar, @NonNull OpEditText searchField) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.toolbar = toolbar;
    this.searchField = searchField;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that was missing.
    missingId: {
      id = MiscResIds.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      // The root is the toolbar, so rootView and toolbar are one object. A root of another class
      // fails here with ClassCastException, after the logo lookup has succeeded.
      Toolbar toolbar = (Toolbar) rootView;

      id = MiscResIds.searchField;
      OpEditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      return new ToolbarBinding((Toolbar) rootView, logoImage, toolbar, searchField);
    }
    // Only a break reaches this line; the message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
