package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the bar included in the payment details screens (InvoiceFormBinding,
 * DetailSummaryBinding, SwitchDetailsBinding, ...). The code reads none of its children, so it
 * binds only the root.
 */
public final class IncludedBarBinding implements ViewBinding {
  private final View rootView;

  private IncludedBarBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static IncludedBarBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludedBarBinding(rootView);
  }
}
