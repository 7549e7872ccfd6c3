/*
 * Binds a linear layout holding four radio buttons and their RadioGroup. bind looks up the five
 * children in a fixed order and either returns a binding holding all of them or throws, naming the
 * first missing id. The binding keeps no other state, and getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

public final class RadioGroupLayoutBinding implements ViewBinding {
  private final LinearLayout root;

  public final RadioButton firstOption;

  public final RadioButton secondOption;

  public final RadioButton thirdOption;

  public final RadioButton fourthOption;

  public final RadioGroup optionGroup;

  private RadioGroupLayoutBinding(LinearLayout root, RadioButton firstOption,
      RadioButton secondOption, RadioButton thirdOption, RadioButton fourthOption,
      RadioGroup optionGroup) {
    this.root = root;
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
    this.fourthOption = fourthOption;
    this.optionGroup = optionGroup;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * The lookup order is first, second, third and fourth option, then the group; if several
   * children are missing, the error reports the earliest one in this order.
   */
  public static RadioGroupLayoutBinding bind(View view) {
    int id;
    // A missing child leaves this block with its id still in "id".
    missingId: {
      id = MiscResIds.radioFirstOption;
      RadioButton firstOption = ViewBindings.findChildViewById(view, id);
      if (firstOption == null) {
        break missingId;
      }

      id = MiscResIds.radioSecondOption;
      RadioButton secondOption = ViewBindings.findChildViewById(view, id);
      if (secondOption == null) {
        break missingId;
      }

      id = MiscResIds.radioThirdOption;
      RadioButton thirdOption = ViewBindings.findChildViewById(view, id);
      if (thirdOption == null) {
        break missingId;
      }

      id = MiscResIds.radioFourthOption;
      RadioButton fourthOption = ViewBindings.findChildViewById(view, id);
      if (fourthOption == null) {
        break missingId;
      }

      id = MiscResIds.radioOptionGroup;
      RadioGroup optionGroup = ViewBindings.findChildViewById(view, id);
      if (optionGroup == null) {
        break missingId;
      }

      // The view passed in must itself be a LinearLayout, or this cast throws ClassCastException.
      return new RadioGroupLayoutBinding((LinearLayout) view, firstOption, secondOption, thirdOption, fourthOption, optionGroup);
    }
    // The id still set from the failed lookup is turned into its resource name for the exception
    // message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
