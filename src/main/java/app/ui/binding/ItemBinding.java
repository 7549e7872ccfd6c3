package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the total row included in ExpandableFormBinding and ExpenseFormBinding. The
 * code reads none of its children, so it binds only the root.
 */
public final class ItemBinding implements ViewBinding {
  private final View rootView;

  private ItemBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ItemBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemBinding(rootView);
  }
}
