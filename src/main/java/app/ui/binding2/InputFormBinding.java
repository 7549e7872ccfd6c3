/*
 * Binds the ColorIds.input_form layout, whose root is a RelativeLayout, to typed fields: two
 * LinearLayout containers, an OpEditText, an OpTextInputLayout, a Button, and rootView2, which is
 * the root itself. inflate creates the tree and passes it to bind. bind checks five children by id
 * in order and throws NullPointerException naming the first one missing. Instances are immutable
 * and are created only through bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import app.resources4.ColorIds;
import app.resources4.StringIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerContainer;

  /**
   * The same object that getRoot returns, exposed as a public field; it is not looked up by id.
   */
  @NonNull
  public final RelativeLayout rootView2;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final OpEditText editText;

  @NonNull
  public final OpTextInputLayout inputLayout;

  @NonNull
  public final Button submitButton;

  private InputFormBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerContainer, @NonNull RelativeLayout rootView2,
      @NonNull LinearLayout footerContainer, @NonNull OpEditText editText,
      @NonNull OpTextInputLayout inputLayout, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.rootView2 = rootView2;
    this.footerContainer = footerContainer;
    this.editText = editText;
    this.inputLayout = inputLayout;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout params while
    // attaching only when asked. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(ColorIds.input_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputFormBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = StringIds.header_container;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // Casting the root here, before the footer lookup, means a root that is not a RelativeLayout
      // throws ClassCastException even when later children are also missing.
      RelativeLayout rootView2 = (RelativeLayout) rootView;

      id = StringIds.footer_container;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = StringIds.edit_text;
      OpEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = StringIds.input_layout;
      OpTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = StringIds.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new InputFormBinding((RelativeLayout) rootView, headerContainer, rootView2,
          footerContainer, editText, inputLayout, submitButton);
    }
    // Turns the failing id into its resource name for the message. For example, with edit_text
    // absent, id was last set to StringIds.edit_text, and header_container and footer_container
    // had already been found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
