/*
 * Binds a large details form, rooted at a LinearLayout, into fields for its expansion panels,
 * headers, icons, dividers, labels, tabs, scroll area and button, plus seven nested bindings for
 * included sections. inflate creates the view tree and hands its root to bind; bind looks up every
 * id in a fixed order, and for each included section first finds its root view and then delegates
 * to that section's own bind. The first view that cannot be found ends the lookup with a
 * NullPointerException naming it, so a partly filled binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.mbr.ui.common.OpExpansionLayout;
import com.github.florent37.expansionpanel.ExpansionHeader;
import com.google.android.material.tabs.TabLayout;

public final class DetailsFormBinding implements ViewBinding {

  /**
   * Same object as container; getRoot exposes it under its LinearLayout type.
   */
  private final LinearLayout rootLayout;

  /**
   * Not a child lookup: bind fills this with the root view itself.
   */
  public final LinearLayout container;

  public final OpExpansionLayout firstExpansion;

  public final ImageView firstIcon;

  public final OpExpansionLayout secondExpansion;

  public final ExpansionHeader firstHeader;

  public final ImageView secondIcon;

  public final View firstDivider;

  public final View secondDivider;

  public final View thirdDivider;

  public final View fourthDivider;

  public final OpExpansionLayout thirdExpansion;

  public final ExpansionHeader secondHeader;

  public final ImageView thirdIcon;

  /**
   * Holds the binding of an included layout rather than a view; reach the included controls
   * through its fields, as with sectionOne to sectionSix.
   */
  public final ExpandableFieldBinding filterSection;

  public final LinearLayout firstPanel;

  public final LinearLayout secondPanel;

  public final FrameLayout framePanel;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final TextView thirdLabel;

  public final TextView fourthLabel;

  public final RelativeLayout firstRelative;

  public final ImageView fourthIcon;

  public final RelativeLayout secondRelative;

  public final ImageView fifthIcon;

  public final ScrollView scrollArea;

  public final TabLayout tabs;

  public final OpExpansionLayout fourthExpansion;

  public final ImageView sixthIcon;

  public final OpButton actionButton;

  public final OpExpansionLayout fifthExpansion;

  public final ExpansionHeader thirdHeader;

  public final ImageView seventhIcon;

  public final LinearLayout bottomPanel;

  public final ButtonPairBinding sectionOne;

  public final EditTextBinding sectionTwo;

  public final ExpansionPanelBinding sectionThree;

  public final DecimalFieldBinding sectionFour;

  public final CustomerFormBinding sectionFive;

  /**
   * Built by DatePickerFormBinding2.bind from the included view, so its ten controls come already
   * resolved.
   */
  public final DatePickerFormBinding2 sectionSix;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private DetailsFormBinding(LinearLayout rootLayout, LinearLayout container,
      OpExpansionLayout firstExpansion, ImageView firstIcon, OpExpansionLayout secondExpansion,
      ExpansionHeader firstHeader, ImageView secondIcon, View firstDivider, View secondDivider,
      View thirdDivider, View fourthDivider, OpExpansionLayout thirdExpansion,
      ExpansionHeader secondHeader, ImageView thirdIcon, ExpandableFieldBinding filterSection,
      LinearLayout firstPanel, LinearLayout secondPanel, FrameLayout framePanel,
      TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel,
      RelativeLayout firstRelative, ImageView fourthIcon, RelativeLayout secondRelative,
      ImageView fifthIcon, ScrollView scrollArea, TabLayout tabs, OpExpansionLayout fourthExpansion,
      ImageView sixthIcon, OpButton actionButton, OpExpansionLayout fifthExpansion,
      ExpansionHeader thirdHeader, ImageView seventhIcon, LinearLayout bottomPanel,
      ButtonPairBinding sectionOne, EditTextBinding sectionTwo, ExpansionPanelBinding sectionThree,
      DecimalFieldBinding sectionFour, CustomerFormBinding sectionFive,
      DatePickerFormBinding2 sectionSix) {
    this.rootLayout = rootLayout;
    this.container = container;
    this.firstExpansion = firstExpansion;
    this.firstIcon = firstIcon;
    this.secondExpansion = secondExpansion;
    this.firstHeader = firstHeader;
    this.secondIcon = secondIcon;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.fourthDivider = fourthDivider;
    this.thirdExpansion = thirdExpansion;
    this.secondHeader = secondHeader;
    this.thirdIcon = thirdIcon;
    this.filterSection = filterSection;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.framePanel = framePanel;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.firstRelative = firstRelative;
    this.fourthIcon = fourthIcon;
    this.secondRelative = secondRelative;
    this.fifthIcon = fifthIcon;
    this.scrollArea = scrollArea;
    this.tabs = tabs;
    this.fourthExpansion = fourthExpansion;
    this.sixthIcon = sixthIcon;
    this.actionButton = actionButton;
    this.fifthExpansion = fifthExpansion;
    this.thirdHeader = thirdHeader;
    this.seventhIcon = seventhIcon;
    this.bottomPanel = bottomPanel;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.sectionSix = sectionSix;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static DetailsFormBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view message.
      LinearLayout container = (LinearLayout) rootView;

      // The lookups run in declaration order, and that order decides which id is reported when
      // several views are absent: if both firstIcon and tabs are missing, only firstIcon is named.
      id = MiscResIds.detailsFirstExpansion;
      OpExpansionLayout firstExpansion = ViewBindings.findChildViewById(rootView, id);
      if (firstExpansion == null) {
        break missingId;
      }

      id = MiscResIds.detailsFirstIcon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = MiscResIds.detailsSecondExpansion;
      OpExpansionLayout secondExpansion = ViewBindings.findChildViewById(rootView, id);
      if (secondExpansion == null) {
        break missingId;
      }

      id = MiscResIds.detailsFirstHeader;
      ExpansionHeader firstHeader = ViewBindings.findChildViewById(rootView, id);
      if (firstHeader == null) {
        break missingId;
      }

      id = MiscResIds.detailsSecondIcon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = MiscResIds.detailsFirstDivider;
      // Dividers are kept as plain View, so only View methods are available on them without a
      // cast.
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = MiscResIds.detailsSecondDivider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = MiscResIds.detailsThirdDivider;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = MiscResIds.detailsFourthDivider;
      View fourthDivider = ViewBindings.findChildViewById(rootView, id);
      if (fourthDivider == null) {
        break missingId;
      }

      id = MiscResIds.detailsThirdExpansion;
      OpExpansionLayout thirdExpansion = ViewBindings.findChildViewById(rootView, id);
      if (thirdExpansion == null) {
        break missingId;
      }

      id = MiscResIds.detailsSecondHeader;
      ExpansionHeader secondHeader = ViewBindings.findChildViewById(rootView, id);
      if (secondHeader == null) {
        break missingId;
      }

      id = MiscResIds.detailsThirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = MiscResIds.detailsFilterSection;
      // An included layout is first found as a plain View by the include's id; only after that
      // null check passes is its own binding built.
      View filterSection = ViewBindings.findChildViewById(rootView, id);
      if (filterSection == null) {
        break missingId;
      }
      // Any exception ExpandableFieldBinding.bind throws is not caught here and leaves this method
      // directly, bypassing the labelled block and its message.
      ExpandableFieldBinding binding_filterSection = ExpandableFieldBinding.bind(filterSection);

      id = MiscResIds.detailsFirstPanel;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      id = MiscResIds.detailsSecondPanel;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = MiscResIds.detailsFramePanel;
      // findChildViewById takes its return type from the variable, so if the view at this id has
      // another class the assignment fails with ClassCastException, not with the missing-view
      // message.
      FrameLayout framePanel = ViewBindings.findChildViewById(rootView, id);
      if (framePanel == null) {
        break missingId;
      }

      id = MiscResIds.detailsFirstLabel;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = MiscResIds.detailsSecondLabel;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = MiscResIds.detailsThirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = MiscResIds.detailsFourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = MiscResIds.detailsFirstRelative;
      RelativeLayout firstRelative = ViewBindings.findChildViewById(rootView, id);
      if (firstRelative == null) {
        break missingId;
      }

      id = MiscResIds.detailsFourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = MiscResIds.detailsSecondRelative;
      RelativeLayout secondRelative = ViewBindings.findChildViewById(rootView, id);
      if (secondRelative == null) {
        break missingId;
      }

      id = MiscResIds.detailsFifthIcon;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = MiscResIds.detailsScrollArea;
      ScrollView scrollArea = ViewBindings.findChildViewById(rootView, id);
      if (scrollArea == null) {
        break missingId;
      }

      id = MiscResIds.detailsTabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = MiscResIds.detailsFourthExpansion;
      OpExpansionLayout fourthExpansion = ViewBindings.findChildViewById(rootView, id);
      if (fourthExpansion == null) {
        break missingId;
      }

      id = MiscResIds.detailsSixthIcon;
      ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = MiscResIds.detailsActionButton;
      OpButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = MiscResIds.detailsFifthExpansion;
      OpExpansionLayout fifthExpansion = ViewBindings.findChildViewById(rootView, id);
      if (fifthExpansion == null) {
        break missingId;
      }

      id = MiscResIds.detailsThirdHeader;
      ExpansionHeader thirdHeader = ViewBindings.findChildViewById(rootView, id);
      if (thirdHeader == null) {
        break missingId;
      }

      id = MiscResIds.detailsSeventhIcon;
      ImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
      if (seventhIcon == null) {
        break missingId;
      }

      id = MiscResIds.detailsBottomPanel;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      // The six section includes are resolved last, so every plain control above is confirmed
      // present before any of these nested bind calls runs.
      id = MiscResIds.detailsSectionOne;
      View sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }
      // ButtonPairBinding.bind is given only the include's root view, so its own lookups start
      // from that subtree rather than from this form's root.
      ButtonPairBinding binding_sectionOne = ButtonPairBinding.bind(sectionOne);

      id = MiscResIds.detailsSectionTwo;
      View sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }
      EditTextBinding binding_sectionTwo = EditTextBinding.bind(sectionTwo);

      id = MiscResIds.detailsSectionThree;
      View sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }
      ExpansionPanelBinding binding_sectionThree = ExpansionPanelBinding.bind(sectionThree);

      id = MiscResIds.detailsSectionFour;
      View sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }
      DecimalFieldBinding binding_sectionFour = DecimalFieldBinding.bind(sectionFour);

      id = MiscResIds.detailsSectionFive;
      View sectionFive = ViewBindings.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }
      CustomerFormBinding binding_sectionFive = CustomerFormBinding.bind(sectionFive);

      id = MiscResIds.detailsSectionSix;
      View sectionSix = ViewBindings.findChildViewById(rootView, id);
      if (sectionSix == null) {
        break missingId;
      }
      // DatePickerFormBinding2 has no inflate method, and this already-inflated child view is
      // exactly the kind of root its bind expects.
      DatePickerFormBinding2 binding_sectionSix = DatePickerFormBinding2.bind(sectionSix);

      // rootView reaches the constructor twice, once as rootLayout and once through container.
      return new DetailsFormBinding((LinearLayout) rootView, container, firstExpansion, firstIcon,
          secondExpansion, firstHeader, secondIcon, firstDivider, secondDivider, thirdDivider,
          fourthDivider, thirdExpansion, secondHeader, thirdIcon, binding_filterSection,
          firstPanel, secondPanel, framePanel, firstLabel, secondLabel, thirdLabel, fourthLabel,
          firstRelative, fourthIcon, secondRelative, fifthIcon, scrollArea, tabs, fourthExpansion,
          sixthIcon, actionButton, fifthExpansion, thirdHeader, seventhIcon, bottomPanel,
          binding_sectionOne, binding_sectionTwo, binding_sectionThree, binding_sectionFour,
          binding_sectionFive, binding_sectionSix);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no single-argument overload here, so callers always pass a parent, which may be null
   * only when attachToParent is false.
   */
  public static DetailsFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the new root rather than
    // parent, which bind needs; a non-null parent still supplies layout parameters.
    View root = inflater.inflate(LayoutIds.detailsForm, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this call throws NullPointerException.
      parent.addView(root);
    }
    // bind runs after any addView, so a missing view is reported even though the root may already
    // sit inside parent.
    return bind(root);
  }
}
