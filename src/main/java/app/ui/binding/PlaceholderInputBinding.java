/*
 * Binds a LinearLayout that holds a placeholder-on-edit-text control, a text input layout and an
 * edit text. Bind is the only entry point and takes an already inflated root;
 * ExpansionPanelBinding calls it for its embedded content section.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpPlaceHolderOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

public final class PlaceholderInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; the root itself is exposed as the content layout.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final OpPlaceHolderOnEditText placeholderEdit;

  @NonNull
  public final OpTextInputLayout inputLayout;

  @NonNull
  public final OpEditText editText;

  private PlaceholderInputBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull OpPlaceHolderOnEditText placeholderEdit,
      @NonNull OpTextInputLayout inputLayout, @NonNull OpEditText editText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.placeholderEdit = placeholderEdit;
    this.inputLayout = inputLayout;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceholderInputBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before any ID is checked.
    LinearLayout contentLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      id = MiscResIds.placeholderText;
      OpPlaceHolderOnEditText placeholderEdit = ViewBindings.findChildViewById(rootView, id);
      if (placeholderEdit == null) {
        break missingId;
      }

      id = MiscResIds.inputLayout;
      OpTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      // Last required child; a missing one puts MiscResIds.inputText into the error message, and
      // the two views found before it are dropped.
      id = MiscResIds.inputText;
      OpEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      return new PlaceholderInputBinding((LinearLayout) rootView, contentLayout, placeholderEdit,
          inputLayout, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
