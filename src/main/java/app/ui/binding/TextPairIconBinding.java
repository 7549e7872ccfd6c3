/*
 * Wraps an existing LinearLayout that holds a title, a subtitle and an icon, looking each one up
 * by id once; there is no inflate, so the view must already exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public final class TextPairIconBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final OpTextView subtitleText;

  @NonNull
  public final OpTextView titleText;

  /**
   * The parameter order is subtitleText, then titleText, unlike the field order; both are
   * OpTextView, so swapping them at the call still compiles and wires the wrong view.
   */
  private TextPairIconBinding(@NonNull LinearLayout rootView, @NonNull OpTextView subtitleText,
      @NonNull OpTextView titleText, @NonNull ImageView iconImage) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextPairIconBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The subtitle is checked first, so a layout missing both texts reports iconSubtitleText.
      id = MiscResIds.iconSubtitleText;
      OpTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = MiscResIds.iconTitleText;
      OpTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = MiscResIds.iconImage;
      ImageView iconImage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // rootView is cast only after all three lookups, so a root that is not a LinearLayout but
      // has every view fails here with ClassCastException.
      return new TextPairIconBinding((LinearLayout) rootView, subtitleText, titleText, iconImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
