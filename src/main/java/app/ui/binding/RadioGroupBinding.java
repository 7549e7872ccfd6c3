/*
 * Wraps an existing view that holds a radio group and four radio buttons. It has only bind, with
 * no inflate methods, so the caller must already hold the inflated view. bind finds each button
 * and then the group by id, and throws at the first one missing. The group is stored in two fields
 * that refer to the same RadioGroup.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import app.generated.res.MiscResIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four buttons are looked up on their own and are not taken from the group's children, so
   * the fields do not depend on child order.
   */
  @NonNull
  public final RadioButton radioFirst;

  @NonNull
  public final RadioButton radioSecond;

  @NonNull
  public final RadioButton radioThird;

  @NonNull
  public final RadioButton radioFourth;

  @NonNull
  public final RadioGroup radioGroup;

  /** The filter screens' name for radioGroup (same view). */
  @NonNull
  public final RadioGroup sortRadioGroup;

  /**
   * Takes one RadioGroup and stores it in both radioGroup and sortRadioGroup.
   */
  private RadioGroupBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioFirst,
      @NonNull RadioButton radioSecond, @NonNull RadioButton radioThird,
      @NonNull RadioButton radioFourth, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.radioFourth = radioFourth;
    this.radioGroup = radioGroup;
    this.sortRadioGroup = radioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the error below.
    int id;
    missingId: {
      // The buttons are checked before the group, so a layout missing both reports a button id.
      id = MiscResIds.radioFirst;
      RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = MiscResIds.radioSecond;
      RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = MiscResIds.radioThird;
      RadioButton radioThird = ViewBindings.findChildViewById(rootView, id);
      if (radioThird == null) {
        break missingId;
      }

      id = MiscResIds.radioFourth;
      RadioButton radioFourth = ViewBindings.findChildViewById(rootView, id);
      if (radioFourth == null) {
        break missingId;
      }

      id = MiscResIds.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, and a different root type throws ClassCastException.
      return new RadioGroupBinding((LinearLayout) rootView, radioFirst, radioSecond, radioThird,
          radioFourth, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
