/*
 * Binds a screen with a ConstraintLayout root that holds a switch, a title and a subtitle text
 * view, a plain Button and a nested status-bar container. inflate and inflateAttached inflate the
 * layout and route it through bind. bind checks five required children in a fixed order and binds
 * the status container through StatusBarContainerBinding. It throws a NullPointerException
 * carrying the resource name of the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public final class MbrRegulationsBinding implements ViewBinding {
  private final ConstraintLayout root;

  public final OpSwitch switchView;

  public final OpTextView titleView;

  public final StatusBarContainerBinding statusIncluded;

  public final Button actionButton;

  public final OpTextView subtitleView;

  /**
   * The same view as the root, since bind passes the root for both parameters.
   */
  public final ConstraintLayout secondaryRoot;

  private MbrRegulationsBinding(ConstraintLayout root, OpSwitch switchView, OpTextView titleView,
      StatusBarContainerBinding statusIncluded, Button actionButton, OpTextView subtitleView,
      ConstraintLayout secondaryRoot) {
    this.root = root;
    this.switchView = switchView;
    this.titleView = titleView;
    this.statusIncluded = statusIncluded;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.secondaryRoot = secondaryRoot;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static MbrRegulationsBinding inflate(LayoutInflater inflater) {
    return MbrRegulationsBinding.inflateAttached(inflater, null, false);
  }

  public static MbrRegulationsBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the parent only supplies layout parameters. The view is added
    // afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.mbrRegulationsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MbrRegulationsBinding bind(View rootView) {
    // On a missing child view, break out and report its id.
    int id;
    missingId: {
      id = MiscResIds.regulationsSwitch;
      OpSwitch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = MiscResIds.regulationsTitle;
      OpTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = MiscResIds.statusBarContainer;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }
      // This nested bind runs before the action button lookup. A view missing inside the status
      // container is therefore reported by that binding, even when later children here are also
      // absent.
      StatusBarContainerBinding statusIncluded = StatusBarContainerBinding.bind(statusView);

      id = MiscResIds.regulationsActionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = MiscResIds.regulationsSubtitle;
      OpTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Cast without a check once all lookups succeed, so a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout secondaryRoot = (ConstraintLayout) rootView;

      return new MbrRegulationsBinding((ConstraintLayout) rootView, switchView, titleView, statusIncluded, actionButton, subtitleView, secondaryRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
