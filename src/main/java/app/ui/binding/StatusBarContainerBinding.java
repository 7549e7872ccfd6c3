/*
 * Binds a LinearLayout container that holds a StatusBarView and an included status layout, which
 * is bound in turn through StatusBarBinding. bind checks the status bar first and the included
 * view second. It throws a NullPointerException with the resource name of the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.mbr.ui.statusbar.StatusBarView;

public final class StatusBarContainerBinding implements ViewBinding {
  private final LinearLayout root;

  public final StatusBarView statusBar;

  public final StatusBarBinding includedStatus;

  private StatusBarContainerBinding(LinearLayout root, StatusBarView statusBar,
      StatusBarBinding includedStatus) {
    this.root = root;
    this.statusBar = statusBar;
    this.includedStatus = includedStatus;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static StatusBarContainerBinding bind(View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    missingId: {
      id = MiscResIds.statusBar;
      StatusBarView statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = MiscResIds.includedStatusBar;
      View includedStatusView = ViewBindings.findChildViewById(rootView, id);
      if (includedStatusView == null) {
        break missingId;
      }
      // A failure inside this nested bind surfaces from there, after both ids here were found.
      StatusBarBinding includedStatus = StatusBarBinding.bind(includedStatusView);

      // The root cast is unchecked, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new StatusBarContainerBinding((LinearLayout) rootView, statusBar, includedStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
