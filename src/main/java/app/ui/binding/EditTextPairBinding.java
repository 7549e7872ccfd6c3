/*
 * Wraps an already inflated LinearLayout and looks up its two OpPlaceHolderOnEditText children
 * once, so callers read them as fields instead of searching by id. There is no inflate here, so
 * the view must come from elsewhere, for example ExpansionPanelBinding2, which finds the view and
 * passes it to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpPlaceHolderOnEditText;

public final class EditTextPairBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final OpPlaceHolderOnEditText daysInput;

  @NonNull
  public final OpPlaceHolderOnEditText nameInput;

  private EditTextPairBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull OpPlaceHolderOnEditText daysInput, @NonNull OpPlaceHolderOnEditText nameInput) {
    this.rootView = rootView;
    // contentLayout is the same object as rootView, because bind passes the cast root for both.
    this.contentLayout = contentLayout;
    this.daysInput = daysInput;
    this.nameInput = nameInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextPairBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with a missing-view message.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = MiscResIds.daysInput;
      OpPlaceHolderOnEditText daysInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (daysInput == null) {
        break missingId;
      }

      id = MiscResIds.nameInput;
      OpPlaceHolderOnEditText nameInput = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      return new EditTextPairBinding((LinearLayout) rootView, contentLayout, daysInput, nameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
