/*
 * Binds a ConstraintLayout-rooted form. It has two buttons, a form section with an input field,
 * its label, input layout and hint, icon and logo images, two labels, a status bar view, a slide
 * image, a back-to-login button, and an email input layout with its info text. Callers inflate it
 * through the inflate overloads, which end in bind, or bind an existing root. Bind fills every
 * public field or throws, so each field can be used without null checks. The status bar here is a
 * StatusBarView itself rather than a nested binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import com.talronor.erpxt.base.ui.controls.OpTextView;
import com.talronor.erpxt.mbr.ui.statusbar.StatusBarView;

public final class ToolbarFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonOne;

  @NonNull
  public final Button buttonTwo;

  /**
   * Refers to the same object as rootView; bind assigns the root to it instead of looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final OpEditText inputField;

  @NonNull
  public final OpTextView inputLabel;

  @NonNull
  public final OpTextInputLayout inputLayout;

  @NonNull
  public final OpTextView hintText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final OpTextView labelOne;

  @NonNull
  public final OpTextView labelTwo;

  /**
   * A StatusBarView found directly under MiscResIds.statusBar, so the view with that ID in this
   * layout must be of that type.
   */
  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final ImageView slideImage;

  @NonNull
  public final Button backToLoginButton;

  @NonNull
  public final OpTextInputLayout loginUserEmailLayout;

  @NonNull
  public final OpTextView loginUserEmailInfo;

  /**
   * Private, so only bind creates instances, which is what makes the non-null guarantee on every
   * field hold.
   */
  private ToolbarFormBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonOne,
      @NonNull Button buttonTwo, @NonNull ConstraintLayout containerLayout,
      @NonNull LinearLayout formLayout, @NonNull OpEditText inputField,
      @NonNull OpTextView inputLabel, @NonNull OpTextInputLayout inputLayout,
      @NonNull OpTextView hintText, @NonNull ImageView iconView, @NonNull OpTextView labelOne,
      @NonNull OpTextView labelTwo, @NonNull StatusBarView statusBar,
      @NonNull ImageView logo,
      @NonNull ImageView slideImage,
      @NonNull Button backToLoginButton,
      @NonNull OpTextInputLayout loginUserEmailLayout,
      @NonNull OpTextView loginUserEmailInfo) {
    this.rootView = rootView;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.containerLayout = containerLayout;
    this.formLayout = formLayout;
    this.inputField = inputField;
    this.inputLabel = inputLabel;
    this.inputLayout = inputLayout;
    this.hintText = hintText;
    this.iconView = iconView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.statusBar = statusBar;
    this.logo = logo;
    this.slideImage = slideImage;
    this.backToLoginButton = backToLoginButton;
    this.loginUserEmailLayout = loginUserEmailLayout;
    this.loginUserEmailInfo = loginUserEmailInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent gives layout parameters only; when attachToParent is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(LayoutIds.toolbarFormLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarFormBinding bind(@NonNull View rootView) {
    int id;
    // All sixteen looked-up views are required. Lookups run in the order below and stop at the
    // first missing one, and the exception names only that ID.
    missingId: {
      id = MiscResIds.formButtonOne;
      Button buttonOne = ViewBindings.findChildViewById(rootView, id);
      if (buttonOne == null) {
        break missingId;
      }

      id = MiscResIds.formButtonTwo;
      Button buttonTwo = ViewBindings.findChildViewById(rootView, id);
      if (buttonTwo == null) {
        break missingId;
      }

      // The root cast sits between the second and third lookups. A root that is not a
      // ConstraintLayout raises ClassCastException only after both buttons are found, and a
      // missing button still gives the missing-ID error first.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = MiscResIds.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = MiscResIds.formInput;
      OpEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = MiscResIds.formInputLabel;
      OpTextView inputLabel = ViewBindings.findChildViewById(rootView, id);
      if (inputLabel == null) {
        break missingId;
      }

      id = MiscResIds.formInputLayout;
      OpTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = MiscResIds.formHintText;
      OpTextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Uses the same MiscResIds.iconView ID as the icon in ButtonFormBinding; each binding
      // searches only under its own root.
      id = MiscResIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = MiscResIds.formLabelOne;
      OpTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = MiscResIds.formLabelTwo;
      OpTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = MiscResIds.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = MiscResIds.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = MiscResIds.slideImage;
      ImageView slideImage = ViewBindings.findChildViewById(rootView, id);
      if (slideImage == null) {
        break missingId;
      }

      id = MiscResIds.backToLoginButton;
      Button backToLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (backToLoginButton == null) {
        break missingId;
      }

      // The email layout is looked up before its info text, so if both are missing the message
      // names MiscResIds.loginUserEmailLayout.
      id = MiscResIds.loginUserEmailLayout;
      OpTextInputLayout loginUserEmailLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginUserEmailLayout == null) {
        break missingId;
      }

      id = MiscResIds.loginUserEmailInfo;
      OpTextView loginUserEmailInfo = ViewBindings.findChildViewById(rootView, id);
      if (loginUserEmailInfo == null) {
        break missingId;
      }

      // The root is cast again here for rootView; the earlier cast already proved the type, so
      // this one cannot fail.
      return new ToolbarFormBinding((ConstraintLayout) rootView, buttonOne, buttonTwo,
          containerLayout, formLayout, inputField, inputLabel, inputLayout, hintText, iconView,
          labelOne, labelTwo, statusBar, logo, slideImage, backToLoginButton, loginUserEmailLayout,
          loginUserEmailInfo);
    }
    // For example, if the first ten lookups succeed and the status bar is absent, id equals
    // MiscResIds.statusBar and the message ends with that resource name; the ten views already
    // found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
