/*
 * Gives typed access to a summary card laid out inside a NestedScrollView root: title, subtitle,
 * amount and date texts, a badge frame, a submit button, the card, a details layout with two label
 * and value text pairs, and a footer layout. bind looks up all thirteen views by resource id in a
 * fixed order and stops at the first absent one, throwing a NullPointerException with its resource
 * name. Only when every view is found does it cast the root and call the private constructor, so a
 * binding never holds a null view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.google.android.material.card.MaterialCardView;

public final class SummaryCardBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, so getRoot returns the scroll container and bind requires the root
   * to be one.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final FrameLayout badgeLayout;

  @NonNull
  public final OpButton submitButton;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final TextView labelOneText;

  @NonNull
  public final TextView labelTwoText;

  @NonNull
  public final TextView valueOneText;

  @NonNull
  public final TextView valueTwoText;

  @NonNull
  public final LinearLayout footerLayout;

  /**
   * Only bind calls this, passing thirteen non-null children in the same order as the lookups.
   */
  private SummaryCardBinding(@NonNull NestedScrollView rootView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView amountText, @NonNull TextView dateText,
      @NonNull FrameLayout badgeLayout, @NonNull OpButton submitButton,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout detailsLayout,
      @NonNull TextView labelOneText, @NonNull TextView labelTwoText, @NonNull TextView valueOneText,
      @NonNull TextView valueTwoText, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.badgeLayout = badgeLayout;
    this.submitButton = submitButton;
    this.cardView = cardView;
    this.detailsLayout = detailsLayout;
    this.labelOneText = labelOneText;
    this.labelTwoText = labelTwoText;
    this.valueOneText = valueOneText;
    this.valueTwoText = valueTwoText;
    this.footerLayout = footerLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryCardBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by its resource name.
    int id;
    // If amountText and footerLayout were both absent, the exception would name amountText's
    // resource, because the block is left at the third lookup and id is never advanced further.
    missingId: {
      id = MiscResIds.summaryCardTitleText;
      // findChildViewById looks inside the root's children and all their descendants, so views
      // nested in the card or details layout are found without locating their parents first.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardAmountText;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardDateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardBadgeLayout;
      FrameLayout badgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (badgeLayout == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardSubmitButton;
      OpButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardCardView;
      // The card is looked up like any other child; being a container does not change how it is
      // checked.
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardDetailsLayout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardLabelOneText;
      TextView labelOneText = ViewBindings.findChildViewById(rootView, id);
      if (labelOneText == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardLabelTwoText;
      TextView labelTwoText = ViewBindings.findChildViewById(rootView, id);
      if (labelTwoText == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardValueOneText;
      TextView valueOneText = ViewBindings.findChildViewById(rootView, id);
      if (valueOneText == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardValueTwoText;
      TextView valueTwoText = ViewBindings.findChildViewById(rootView, id);
      if (valueTwoText == null) {
        break missingId;
      }

      id = MiscResIds.summaryCardFooterLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The NestedScrollView cast runs after all lookups; a root of any other type throws
      // ClassCastException here rather than a missing-view error.
      return new SummaryCardBinding((NestedScrollView) rootView, titleText, subtitleText, amountText,
          dateText, badgeLayout, submitButton, cardView, detailsLayout, labelOneText, labelTwoText,
          valueOneText, valueTwoText, footerLayout);
    }
    // getResourceName returns the package:type/entry form, which is appended to the message, and
    // throws Resources.NotFoundException if id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
