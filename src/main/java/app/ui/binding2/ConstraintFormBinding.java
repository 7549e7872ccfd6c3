/*
 * Binds the dialog_scratch_entry layout. inflate creates the tree, and bind collects an edit
 * field, its input layout and a nested toolbar binding, keeping the ConstraintLayout root both as
 * rootView and as mainLayout. The toolbar is found as a plain View and passed to
 * ImageButtonBinding.bind, so the lookups for that part run in the nested binding, relative to the
 * toolbar view rather than this root.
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
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

import app.resources4.LayoutIds;
import app.resources4.ViewIds;

public final class ConstraintFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final OpEditText recurrenceInput;

  @NonNull
  public final OpTextInputLayout recurrenceLayout;

  /**
   * Nested binding built from the view found under entry_toolbar, rather than a single widget.
   */
  @NonNull
  public final ImageButtonBinding toolbar;

  private ConstraintFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainLayout, @NonNull OpEditText recurrenceInput,
      @NonNull OpTextInputLayout recurrenceLayout, @NonNull ImageButtonBinding toolbar) {
    this.rootView = rootView;
    this.mainLayout = mainLayout;
    this.recurrenceInput = recurrenceInput;
    this.recurrenceLayout = recurrenceLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters for the root. attach is
    // false so the call returns the new root, which bind needs.
    View root = inflater.inflate(LayoutIds.dialog_scratch_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintFormBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The root itself fills mainLayout, so no lookup or missing-id check is made for it. A root
      // of another class throws ClassCastException here, before any lookup runs.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = ViewIds.recurrence_input;
      OpEditText recurrenceInput = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceInput == null) {
        break missingId;
      }

      id = ViewIds.recurrence_layout;
      OpTextInputLayout recurrenceLayout = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceLayout == null) {
        break missingId;
      }

      id = ViewIds.entry_toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found. Any exception thrown while binding the nested
      // layout passes straight out of this method.
      ImageButtonBinding binding_toolbar = ImageButtonBinding.bind(toolbar);

      return new ConstraintFormBinding((ConstraintLayout) rootView, mainLayout, recurrenceInput,
          recurrenceLayout, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
