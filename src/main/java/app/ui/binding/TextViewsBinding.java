/*
 * Binds a LinearLayout holding four required text views, found by the IDs placeholderText,
 * secondaryText, inputText and extraText. The root is exposed twice, as rootView and as
 * containerLayout, and bind either returns all five references or throws, naming the first missing
 * ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

public final class TextViewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  private TextViewsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewsBinding bind(@NonNull View rootView) {
    // Cast up front, so a root that is not a LinearLayout fails with ClassCastException before any
    // lookup.
    LinearLayout containerLayout = (LinearLayout) rootView;
    int id;
    missingId: {
      // The lookups assign IDs to fields in order: placeholderText to textOne, secondaryText to
      // textTwo, inputText to textThree and extraText to textFour.
      id = MiscResIds.placeholderText;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = MiscResIds.secondaryText;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      // The result is assigned to a TextView, so the view under this ID must be a TextView or a
      // subclass; another type fails at this assignment with ClassCastException.
      id = MiscResIds.inputText;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = MiscResIds.extraText;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      return new TextViewsBinding((LinearLayout) rootView, containerLayout, textOne, textTwo,
          textThree, textFour);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
