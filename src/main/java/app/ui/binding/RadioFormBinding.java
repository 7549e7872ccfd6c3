/*
 * Binds a radio-choice form: a LinearLayout root holding a toolbar include, a radio group with
 * three buttons and a footer include. inflate creates the tree and passes its root to bind, which
 * finds each child in order, wraps the two includes in their own bindings, and throws a
 * NullPointerException naming the first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioFormBinding implements ViewBinding {

  private final LinearLayout rootLayout;

  public final LinearLayout container;

  /**
   * Binding of the included toolbar layout, not a view; its controls are reached through
   * ButtonBarBinding's fields.
   */
  public final ButtonBarBinding toolbar;

  public final RadioGroup radioGroup;

  /**
   * The three buttons are looked up on their own, apart from radioGroup, so each can be read or
   * checked directly.
   */
  public final RadioButton radioFirst;

  public final RadioButton radioSecond;

  public final RadioButton radioThird;

  public final RadioGroupLayoutBinding footer;

  private RadioFormBinding(LinearLayout rootLayout, LinearLayout container,
      ButtonBarBinding toolbar, RadioGroup radioGroup, RadioButton radioFirst,
      RadioButton radioSecond, RadioButton radioThird, RadioGroupLayoutBinding footer) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.toolbar = toolbar;
    this.radioGroup = radioGroup;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.footer = footer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static RadioFormBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // container is the root itself; a root of another type fails here with ClassCastException
      // before any lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = MiscResIds.radioFormToolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Built only after the toolbar view is found; anything ButtonBarBinding.bind throws leaves
      // this method unchanged.
      ButtonBarBinding binding_toolbar = ButtonBarBinding.bind(toolbar);

      id = MiscResIds.radioFormGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = MiscResIds.radioFormFirst;
      RadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = MiscResIds.radioFormSecond;
      RadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = MiscResIds.radioFormThird;
      RadioButton radioThird = ViewBindings.findChildViewById(rootView, id);
      if (radioThird == null) {
        break missingId;
      }

      id = MiscResIds.radioFormFooter;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      // The footer is wrapped last, after all three radio buttons have been found.
      RadioGroupLayoutBinding binding_footer = RadioGroupLayoutBinding.bind(footer);

      return new RadioFormBinding((LinearLayout) rootView, container, binding_toolbar, radioGroup,
          radioFirst, radioSecond, radioThird, binding_footer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RadioFormBinding inflate(LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a parent, and attachToParent must
    // stay false because there is nothing to add it to.
    return inflate(inflater, null, false);
  }

  public static RadioFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated unattached so the inflater returns it rather than parent; it is added
    // below only when asked.
    View root = inflater.inflate(LayoutIds.radioForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
