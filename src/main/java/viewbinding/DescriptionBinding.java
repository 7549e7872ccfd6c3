/*
 * Wraps an already inflated layout whose root is a LinearLayout. It looks up four child views by
 * id and keeps them as final fields, so a screen reaches them without repeated lookups. The
 * constructor is private, so bind is the only way to build one. bind either returns a binding with
 * all four views found or throws, which means no field is ever null.
 */
package viewbinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSwitch;

import resources.R;

/**
 * Binds the description block of a product form: the description text, the switch copying it to
 * documents and the add and menu buttons of the photo.
 */
public final class DescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OpEditText descriptionField;

  @NonNull
  public final OpSwitch copyDescription;

  @NonNull
  public final ImageView addButton;

  @NonNull
  public final ImageView menuButton;

  private DescriptionBinding(@NonNull LinearLayout rootView, @NonNull OpEditText descriptionField,
      @NonNull OpSwitch copyDescription, @NonNull ImageView addButton,
      @NonNull ImageView menuButton) {
    this.rootView = rootView;
    this.descriptionField = descriptionField;
    this.copyDescription = copyDescription;
    this.addButton = addButton;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The exception names the first view not found below rootView, which must itself be a
   * LinearLayout.
   */
  @NonNull
  public static DescriptionBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that when control leaves the labelled block the
    // exception can name exactly that view.
    int id;
    // Each failed lookup breaks straight out to the error path below. Only a full set of four
    // views reaches the return.
    missingId: {
      id = R.id.description_field;
      OpEditText descriptionField = ViewBindings.findChildViewById(rootView, id);
      if (descriptionField == null) {
        break missingId;
      }

      id = R.id.copy_description;
      OpSwitch copyDescription = ViewBindings.findChildViewById(rootView, id);
      if (copyDescription == null) {
        break missingId;
      }

      id = R.id.add_button;
      ImageView addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.menu_button;
      ImageView menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // The cast runs only after all four children were found. A root that is not a LinearLayout
      // fails here with ClassCastException, not with the missing-view message.
      return new DescriptionBinding((LinearLayout) rootView, descriptionField, copyDescription,
          addButton, menuButton);
    }
    // getResourceName turns the numeric id into its resource name for the message, so the error
    // names the view as it appears in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
