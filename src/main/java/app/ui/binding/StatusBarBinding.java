package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the status row included in StatusBarContainerBinding (includedStatusBar). The
 * code reads none of its children, so it binds only the root.
 */
public final class StatusBarBinding implements ViewBinding {
  private final View rootView;

  private StatusBarBinding(View rootView) {
    this.rootView = rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static StatusBarBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new StatusBarBinding(rootView);
  }
}
