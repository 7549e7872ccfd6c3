/*
 * Binds a form whose LinearLayout root holds two OpSpinnerOnEditText views and two included
 * sections, each section bound through its own binding class. inflate builds the layout and calls
 * bind; bind checks the views in a fixed order and throws NullPointerException naming the first id
 * it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;

public final class SpinnerFormBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final OpSpinnerOnEditText firstSpinner;

  @NonNull
  public final OpSpinnerOnEditText secondSpinner;

  @NonNull
  public final ButtonBarBinding headerSection;

  @NonNull
  public final RadioGroupLayoutBinding detailsSection;

  private SpinnerFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull OpSpinnerOnEditText firstSpinner, @NonNull OpSpinnerOnEditText secondSpinner,
      @NonNull ButtonBarBinding headerSection, @NonNull RadioGroupLayoutBinding detailsSection) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.firstSpinner = firstSpinner;
    this.secondSpinner = secondSpinner;
    this.headerSection = headerSection;
    this.detailsSection = detailsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's root is returned; when attachToParent is true, the
    // root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.spinnerFormLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerFormBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      LinearLayout contentLayout = (LinearLayout) rootView;

      // Looked up under formHeaderSection but stored as headerSection, so a rename in the layout
      // must keep this id in step.
      id = MiscResIds.formHeaderSection;
      View headerSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerSection == null) {
        break missingId;
      }
      // ButtonBarBinding.bind runs before the spinners are looked up, so a failure inside the
      // included section surfaces ahead of a missing spinner.
      ButtonBarBinding _headerSection = ButtonBarBinding.bind(headerSection);

      id = MiscResIds.firstSpinner;
      OpSpinnerOnEditText firstSpinner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstSpinner == null) {
        break missingId;
      }

      id = MiscResIds.secondSpinner;
      OpSpinnerOnEditText secondSpinner = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondSpinner == null) {
        break missingId;
      }

      id = MiscResIds.detailsSection;
      View detailsSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (detailsSection == null) {
        break missingId;
      }
      // Bound last, and RadioGroupLayoutBinding.bind is given only the view found under
      // detailsSection.
      RadioGroupLayoutBinding _detailsSection = RadioGroupLayoutBinding.bind(detailsSection);

      // contentLayout and the cast rootView are the same object, but the constructor takes both
      // because it stores them in separate fields.
      return new SpinnerFormBinding((LinearLayout) rootView, contentLayout, firstSpinner,
          secondSpinner, _headerSection, _detailsSection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
