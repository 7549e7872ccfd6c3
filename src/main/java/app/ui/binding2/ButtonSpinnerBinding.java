/*
 * Binds the six required children of the ColorIds.button_spinner layout, whose root is a
 * RelativeLayout, to typed final fields: two OpButtons, two LinearLayout containers and two
 * OpSpinners, so callers need no lookups of their own. Either inflate overload builds the view
 * tree and hands it to bind. bind finds each child by its StringIds id in a fixed order and builds
 * the instance only if all six are present. bind can also be called directly on a view that is
 * already inflated, and the fields never change after construction.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpSpinner;
import app.resources4.ColorIds;
import app.resources4.StringIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonSpinnerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final OpButton positiveButton;

  @NonNull
  public final OpButton negativeButton;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final OpSpinner leftSpinner;

  @NonNull
  public final OpSpinner rightSpinner;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ButtonSpinnerBinding(@NonNull RelativeLayout rootView, @NonNull OpButton positiveButton,
      @NonNull OpButton negativeButton, @NonNull LinearLayout leftContainer,
      @NonNull LinearLayout rightContainer, @NonNull OpSpinner leftSpinner,
      @NonNull OpSpinner rightSpinner) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.leftSpinner = leftSpinner;
    this.rightSpinner = rightSpinner;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so the parent still supplies layout params
    // while the addView below does the attaching. attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(ColorIds.button_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSpinnerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    missingId: {
      id = StringIds.positive_button;
      OpButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = StringIds.negative_button;
      OpButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = StringIds.left_container;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = StringIds.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = StringIds.left_spinner;
      OpSpinner leftSpinner = ViewBindings.findChildViewById(rootView, id);
      if (leftSpinner == null) {
        break missingId;
      }

      id = StringIds.right_spinner;
      OpSpinner rightSpinner = ViewBindings.findChildViewById(rootView, id);
      if (rightSpinner == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a RelativeLayout
      // throws ClassCastException here and not the missing-view error.
      return new ButtonSpinnerBinding((RelativeLayout) rootView, positiveButton, negativeButton,
          leftContainer, rightContainer, leftSpinner, rightSpinner);
    }
    // id still holds the id of the lookup that failed. For example, if negative_button is absent,
    // the block exits right after id was set to StringIds.negative_button, and that resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
