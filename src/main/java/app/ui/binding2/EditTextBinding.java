/*
 * Binds the edit_text layout, whose ConstraintLayout root holds one required OpEditText. inflate
 * builds the tree and hands it to bind, which returns both views in a holder or throws.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpEditText;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

public final class EditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final OpEditText searchInput;

  private EditTextBinding(@NonNull ConstraintLayout rootView, @NonNull OpEditText searchInput) {
    this.rootView = rootView;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The only factory that inflates. Callers wanting a detached tree pass null with attachToParent
   * false, since a parent is needed for addView.
   */
  @NonNull
  public static EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextBinding bind(@NonNull View rootView) {
    int id = ViewIds.edit_text_input;
    OpEditText searchInput = ViewBindings.findChildViewById(rootView, id);
    // With a single required view no labelled block is needed: the failure is raised right here,
    // naming the resource of edit_text_input.
    if (searchInput == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new EditTextBinding((ConstraintLayout) rootView, searchInput);
  }
}
