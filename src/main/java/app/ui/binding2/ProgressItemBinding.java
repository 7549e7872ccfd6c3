/*
 * Binds the ColorIds.progress_item layout, whose root is a RelativeLayout, to nine typed fields:
 * five TextViews, three ImageViews and a ProgressBar. Only the three-argument inflate is offered,
 * so callers always pass a parent (or null) and choose whether to attach. bind checks the nine ids
 * in order and throws NullPointerException naming the first one absent. The root is cast to
 * RelativeLayout only after all nine are found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources4.ColorIds;
import app.resources4.StringIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView countText;

  /**
   * Private, so instances come only through bind, which has already checked every view.
   */
  private ProgressItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconView, @NonNull TextView subtitleText, @NonNull ImageView avatarView,
      @NonNull ImageView badgeView, @NonNull TextView timeText, @NonNull TextView statusText,
      @NonNull ProgressBar progressBar, @NonNull TextView countText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.subtitleText = subtitleText;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.timeText = timeText;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.countText = countText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False here plus the explicit addView keeps the parent's layout params while attaching only
    // on request. attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(ColorIds.progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by id.
    int id;
    // Each lookup that returns null jumps past the return to the error code below, with id set to
    // the id that was being looked up.
    missingId: {
      id = StringIds.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = StringIds.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = StringIds.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = StringIds.avatar_view;
      ImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = StringIds.badge_view;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = StringIds.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = StringIds.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = StringIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = StringIds.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root cast runs only after all nine lookups succeed. A root that is not a
      // RelativeLayout then throws ClassCastException instead of the missing-view error.
      return new ProgressItemBinding((RelativeLayout) rootView, titleText, iconView, subtitleText,
          avatarView, badgeView, timeText, statusText, progressBar, countText);
    }
    // For example, if badge_view is missing, the block exits with id equal to
    // StringIds.badge_view. The four earlier lookups succeeded, and the four later ones never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
