/*
 * Binds a LinearLayout-rooted form of two decimal inputs, two spinner-on-text fields and a note
 * field into typed public references. bind looks the five children up by resource id and throws a
 * NullPointerException naming the first one that is absent. When all are present it builds the
 * binding through the private constructor, which only bind can call.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpEditDecimal;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;

public final class DecimalFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpEditDecimal firstDecimal;

  @NonNull
  public final OpEditDecimal secondDecimal;

  @NonNull
  public final OpSpinnerOnEditText firstSpinner;

  @NonNull
  public final OpSpinnerOnEditText secondSpinner;

  @NonNull
  public final OpEditText noteField;

  private DecimalFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull OpEditDecimal firstDecimal, @NonNull OpEditDecimal secondDecimal,
      @NonNull OpSpinnerOnEditText firstSpinner, @NonNull OpSpinnerOnEditText secondSpinner,
      @NonNull OpEditText noteField) {
    this.rootView = rootView;
    this.firstDecimal = firstDecimal;
    this.secondDecimal = secondDecimal;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.noteField = noteField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecimalFieldsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // Lookup order is firstDecimal, secondDecimal, firstSpinner, secondSpinner, noteField; when
    // several are absent only the earliest of them is named in the exception.
    missingId: {
      id = MiscResIds.decimalFieldsFirstDecimal;
      // findChildViewById looks through the root's children and their descendants, not the root,
      // and yields null rather than throwing when no match exists.
      OpEditDecimal firstDecimal = ViewBindings.findChildViewById(rootView, id);
      if (firstDecimal == null) {
        break missingId;
      }

      id = MiscResIds.decimalFieldsSecondDecimal;
      OpEditDecimal secondDecimal = ViewBindings.findChildViewById(rootView, id);
      if (secondDecimal == null) {
        break missingId;
      }

      id = MiscResIds.decimalFieldsFirstSpinner;
      OpSpinnerOnEditText firstSpinner = ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = MiscResIds.decimalFieldsSecondSpinner;
      OpSpinnerOnEditText secondSpinner = ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = MiscResIds.decimalFieldsNoteField;
      OpEditText noteField = ViewBindings.findChildViewById(rootView, id);
      if (noteField == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a LinearLayout
      // surfaces as ClassCastException here.
      return new DecimalFieldsBinding((LinearLayout) rootView, firstDecimal, secondDecimal,
          firstSpinner, secondSpinner, noteField);
    }
    // Reached only through break, with id still holding the absent view's resource id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
