/*
 * Holds the views of the edit form: a nested status bar binding, a save button, a name field
 * inside an input layout, an error text, a buttons row and an icon. inflate creates the layout and
 * hands its root to bind. bind finds each view by id in a fixed order and throws at the first one
 * missing. contentContainer is not looked up; it is the root itself, so contentContainer and
 * getRoot() return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import com.talronor.erpxt.base.ui.controls.OpTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EditFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final StatusBarContainerBinding toolbar;

  /**
   * Found by id editSaveButton, not by the saveButton id used in DatePickerFormBinding3.
   */
  @NonNull
  public final Button saveButton;

  /**
   * Found by id editNameInput.
   */
  @NonNull
  public final OpEditText nameInput;

  /**
   * The name field's wrapper layout, held apart from the edit text inside it.
   */
  @NonNull
  public final OpTextInputLayout inputLayout;

  @NonNull
  public final OpTextView errorText;

  @NonNull
  public final LinearLayout buttonsLayout;

  /**
   * The same object as rootView; it is set from the root cast in bind.
   */
  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final ImageView iconImage;

  private EditFormBinding(@NonNull RelativeLayout rootView,
      @NonNull StatusBarContainerBinding toolbar, @NonNull Button saveButton,
      @NonNull OpEditText nameInput, @NonNull OpTextInputLayout inputLayout,
      @NonNull OpTextView errorText, @NonNull LinearLayout buttonsLayout,
      @NonNull RelativeLayout contentContainer, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.saveButton = saveButton;
    this.nameInput = nameInput;
    this.inputLayout = inputLayout;
    this.errorText = errorText;
    this.buttonsLayout = buttonsLayout;
    this.contentContainer = contentContainer;
    this.iconImage = iconImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(LayoutIds.editForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // The status bar include is found first by id statusBarContainer, so a layout without it
      // fails before any other view is checked.
      id = MiscResIds.statusBarContainer;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Builds the nested status bar binding so toolbar gives typed access to the include's views.
      StatusBarContainerBinding binding_toolbar = StatusBarContainerBinding.bind(toolbar);

      id = MiscResIds.editSaveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = MiscResIds.editNameInput;
      OpEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = MiscResIds.inputLayout;
      OpTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = MiscResIds.errorText;
      OpTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = MiscResIds.buttonsLayout;
      LinearLayout buttonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonsLayout == null) {
        break missingId;
      }

      // No lookup here: a root that is not a RelativeLayout throws ClassCastException, which comes
      // before the iconImage check.
      RelativeLayout contentContainer = (RelativeLayout) rootView;

      // Uses the same iconImage id as CardBinding. The lookup only searches below this root, so
      // the two layouts cannot pick up each other's icon.
      id = MiscResIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new EditFormBinding((RelativeLayout) rootView, binding_toolbar, saveButton, nameInput,
          inputLayout, errorText, buttonsLayout, contentContainer, iconImage);
    }
    // Reports the first missing view in lookup order; if both errorText and iconImage were
    // missing, the message would name errorText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
