/*
 * Gives typed access to the views of the payment details screen. inflate builds the layout and
 * hands it to bind. bind looks up each view by id in a fixed order, binds two included sections
 * through their own binding classes and passes the results to a private constructor. The
 * constructor also copies seven of the views into second fields under other names, so each of
 * those views has two names. A missing view stops bind at the first gap and throws
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpTextView;
import com.google.android.material.tabs.TabLayout;

public final class PaymentDetailsScreenBinding implements androidx.viewbinding.ViewBinding {
  /**
   * getRoot returns this field, and it is the same object as contentLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final OpTextView amountText;

  @NonNull
  public final OpTextView balanceText;

  @NonNull
  public final OpTextView branchText;

  @NonNull
  public final OpTextView categoryText;

  @NonNull
  public final OpTextView codeText;

  /**
   * Holds the root itself, not a child found by id.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final OpTextView currencyText;

  @NonNull
  public final OpTextView commentText;

  @NonNull
  public final OpTextView dueDateText;

  @NonNull
  public final OpTextView issueDateText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final OpTextView noteText;

  @NonNull
  public final OpTextView ownerText;

  @NonNull
  public final OpTextView periodText;

  @NonNull
  public final OpTextView rateText;

  @NonNull
  public final OpTextView referenceText;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final OpTextView statusText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabContent;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final OpTextView taxText;

  @NonNull
  public final LinearLayout summaryLayout;

  /**
   * A nested binding for the included status bar section; its views are reached through it rather
   * than as fields here.
   */
  @NonNull
  public final StatusBarContainerBinding toolbarSection;

  @NonNull
  public final OpTextView totalText;

  @NonNull
  public final OpTextView subtitleText;

  @NonNull
  public final OpTextView titleText;

  /**
   * A nested binding for the included summary section, built by TextViewsBinding.bind while this
   * class's bind runs.
   */
  @NonNull
  public final TextViewsBinding summarySection;

  /** The VAT sale book screen's names for views above (same views). */
  @NonNull
  public final Button resendDocumentButton;

  @NonNull
  public final LinearLayout talmeRenLines;

  @NonNull
  public final TabLayout ocrVerifyTabs;

  @NonNull
  public final FrameLayout ocrAttachmentLayout;

  @NonNull
  public final ScrollView detailsScrollView;

  @NonNull
  public final OpTextView talmerenBookDescriptionHeader;

  @NonNull
  public final OpTextView talmerenBookDescription;

  /**
   * The parameters are positional and most share the type OpTextView, so passing two of them in
   * swapped order still compiles and silently wires the wrong view to a field; the call in bind
   * must keep exactly this order.
   */
  private PaymentDetailsScreenBinding(@NonNull LinearLayout rootView, @NonNull Button actionButton,
      @NonNull OpTextView amountText, @NonNull OpTextView balanceText, @NonNull OpTextView branchText,
      @NonNull OpTextView categoryText, @NonNull OpTextView codeText,
      @NonNull LinearLayout contentLayout, @NonNull OpTextView currencyText,
      @NonNull OpTextView commentText, @NonNull OpTextView dueDateText, @NonNull OpTextView issueDateText,
      @NonNull LinearLayout footerLayout, @NonNull OpTextView noteText, @NonNull OpTextView ownerText,
      @NonNull OpTextView periodText, @NonNull OpTextView rateText, @NonNull OpTextView referenceText,
      @NonNull ScrollView scrollView, @NonNull OpTextView statusText, @NonNull TabLayout tabLayout,
      @NonNull FrameLayout tabContent, @NonNull LinearLayout tabContainer,
      @NonNull OpTextView taxText, @NonNull LinearLayout summaryLayout,
      @NonNull StatusBarContainerBinding toolbarSection, @NonNull OpTextView totalText,
      @NonNull OpTextView subtitleText, @NonNull OpTextView titleText,
      @NonNull TextViewsBinding summarySection) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.amountText = amountText;
    this.balanceText = balanceText;
    this.branchText = branchText;
    this.categoryText = categoryText;
    this.codeText = codeText;
    this.contentLayout = contentLayout;
    this.currencyText = currencyText;
    this.commentText = commentText;
    this.dueDateText = dueDateText;
    this.issueDateText = issueDateText;
    this.footerLayout = footerLayout;
    this.noteText = noteText;
    this.ownerText = ownerText;
    this.periodText = periodText;
    this.rateText = rateText;
    this.referenceText = referenceText;
    this.scrollView = scrollView;
    this.statusText = statusText;
    this.tabLayout = tabLayout;
    this.tabContent = tabContent;
    this.tabContainer = tabContainer;
    this.taxText = taxText;
    this.summaryLayout = summaryLayout;
    this.toolbarSection = toolbarSection;
    this.totalText = totalText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.summarySection = summarySection;
    // Each alias gets the same reference as the field on the right; for example,
    // resendDocumentButton and actionButton are one Button, so a listener or a text set through
    // either name lands on that one view.
    this.resendDocumentButton = actionButton;
    this.talmeRenLines = summaryLayout;
    this.ocrVerifyTabs = tabLayout;
    this.ocrAttachmentLayout = tabContent;
    this.detailsScrollView = scrollView;
    this.talmerenBookDescriptionHeader = taxText;
    this.talmerenBookDescription = totalText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentDetailsScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's own root rather than parent; parent
    // is still passed so that the root's layout parameters are built for that parent's type.
    View root = inflater.inflate(LayoutIds.paymentDetailsLayout, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added to it
    // directly before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentDetailsScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is returned unattached and without layout parameters from
    // any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentDetailsScreenBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so that a missing view can be named in the exception.
    int id;
    missingId: {
      // titleText is the first lookup, so a layout without it reports that id even if other views
      // are also absent.
      id = MiscResIds.titleText;
      OpTextView titleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast comes after the first lookup, so a root that is not a LinearLayout and also lacks
      // titleText reports the missing id instead of a ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = MiscResIds.scrollView;
      ScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = MiscResIds.toolbarSection;
      View toolbarSection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarSection == null) {
        break missingId;
      }
      // StatusBarContainerBinding.bind runs at once on the found view, so any exception it throws
      // leaves this method before the remaining lookups.
      StatusBarContainerBinding _toolbarSection = StatusBarContainerBinding.bind(toolbarSection);

      id = MiscResIds.subtitleText;
      OpTextView subtitleText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // tabContainer, tabContent and tabLayout are each looked up by id alone; nothing here checks
      // that one is nested inside another.
      id = MiscResIds.tabContainer;
      LinearLayout tabContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = MiscResIds.tabContent;
      FrameLayout tabContent = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabContent == null) {
        break missingId;
      }

      // The tabLayout, tabContent and actionButton found here also fill the ocrVerifyTabs,
      // ocrAttachmentLayout and resendDocumentButton aliases, so removing one of these ids from
      // the layout breaks both names at once.
      id = MiscResIds.tabLayout;
      TabLayout tabLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = MiscResIds.actionButton;
      Button actionButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = MiscResIds.footerLayout;
      LinearLayout footerLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // Example: if the layout has every view up to footerLayout but no summaryLayout, id holds
      // MiscResIds.summaryLayout when the block is left, and the exception message ends with that
      // resource's name.
      id = MiscResIds.summaryLayout;
      LinearLayout summaryLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (summaryLayout == null) {
        break missingId;
      }

      id = MiscResIds.amountText;
      OpTextView amountText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      // totalText and taxText also fill talmerenBookDescription and talmerenBookDescriptionHeader,
      // so a change to either id in the layout affects both names.
      id = MiscResIds.totalText;
      OpTextView totalText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = MiscResIds.taxText;
      OpTextView taxText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (taxText == null) {
        break missingId;
      }

      id = MiscResIds.balanceText;
      OpTextView balanceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // The summary section is found as a plain View and handed to TextViewsBinding.bind; the
      // constructor stores the nested binding, not this view.
      id = MiscResIds.summarySection;
      View summarySection = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (summarySection == null) {
        break missingId;
      }
      TextViewsBinding _summarySection = TextViewsBinding.bind(summarySection);

      // The lookups from here on fill plain OpTextView fields with no aliases, and each view must
      // exist or bind throws.
      id = MiscResIds.dueDateText;
      OpTextView dueDateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dueDateText == null) {
        break missingId;
      }

      id = MiscResIds.issueDateText;
      OpTextView issueDateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (issueDateText == null) {
        break missingId;
      }

      id = MiscResIds.referenceText;
      OpTextView referenceText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (referenceText == null) {
        break missingId;
      }

      id = MiscResIds.categoryText;
      OpTextView categoryText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = MiscResIds.ownerText;
      OpTextView ownerText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (ownerText == null) {
        break missingId;
      }

      id = MiscResIds.branchText;
      OpTextView branchText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (branchText == null) {
        break missingId;
      }

      id = MiscResIds.currencyText;
      OpTextView currencyText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (currencyText == null) {
        break missingId;
      }

      id = MiscResIds.rateText;
      OpTextView rateText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = MiscResIds.periodText;
      OpTextView periodText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = MiscResIds.noteText;
      OpTextView noteText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = MiscResIds.commentText;
      OpTextView commentText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = MiscResIds.statusText;
      OpTextView statusText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // codeText is the last lookup, so reaching the return means every required view was found.
      id = MiscResIds.codeText;
      OpTextView codeText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (codeText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, not the lookup order above;
      // rootView is cast again here and is the same object as contentLayout.
      return new PaymentDetailsScreenBinding((LinearLayout) rootView, actionButton, amountText,
          balanceText, branchText, categoryText, codeText, contentLayout, currencyText, commentText,
          dueDateText, issueDateText, footerLayout, noteText, ownerText, periodText, rateText,
          referenceText, scrollView, statusText, tabLayout, tabContent, tabContainer, taxText,
          summaryLayout, _toolbarSection, totalText, subtitleText, titleText, _summarySection);
    }
    // Reached only through a break, with id still holding the lookup that returned null;
    // getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
