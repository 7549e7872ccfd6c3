/*
 * Holds typed references to every required view of a section layout rooted in a LinearLayout, plus
 * eight bindings for nested layouts found inside it. The static bind walks 43 child ids in a fixed
 * order. Each lookup sits inside the previous null check, and only the innermost branch builds the
 * object, so a returned instance has every view field set to a found view. The local id holds the
 * id being looked up, so when any lookup returns null, control falls out of every branch to one
 * throw that names that id. inflate creates the layout from LayoutIds.sectionLayout and passes its
 * root to bind.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.mbr.ui.common.OpExpansionLayout;
import com.github.florent37.expansionpanel.ExpansionHeader;
import com.google.android.material.tabs.TabLayout;

public final class SectionLayoutBinding implements ViewBinding {

    /**
     * Same object as contentLayout. It is kept private and exposed only through getRoot, as the
     * ViewBinding interface requires.
     */
    private final LinearLayout rootView;

    /**
     * Not looked up by id: bind casts the root itself to LinearLayout and stores it here, so it is
     * identical to rootView.
     */
    public final LinearLayout contentLayout;

    /**
     * First of six OpExpansionLayout fields. Each comes from its own id, and bind relates none of
     * them to another beyond the order in which they are checked.
     */
    public final OpExpansionLayout expansionLayout;

    /**
     * Like every view field, this is set only when its id was found, since bind constructs nothing
     * until all 43 lookups pass.
     */
    public final ImageView expandIcon;

    public final OpExpansionLayout secondExpansionLayout;

    /**
     * One of three ExpansionHeader fields, looked up under expansionHeader, thirdExpansionHeader
     * and sixthExpansionHeader. bind has no header lookup between the third and sixth expansion
     * layouts.
     */
    public final ExpansionHeader expansionHeader;

    public final ImageView headerIcon;

    /**
     * The four fields typed as plain View accept any view class, so for these ids bind only checks
     * that the view is present and never its subtype.
     */
    public final View firstView;

    public final View secondView;

    public final View thirdView;

    public final View fourthView;

    /**
     * Checked tenth in bind, directly after the four plain View ids, and followed by its header
     * and icon.
     */
    public final OpExpansionLayout thirdExpansionLayout;

    public final ExpansionHeader thirdExpansionHeader;

    public final ImageView thirdHeaderIcon;

    /**
     * Not a view but the binding of the layout included under MiscResIds.includedInfo.
     * ExpandableFieldBinding.bind builds it from the view found there.
     */
    public final ExpandableFieldBinding includedInfoBinding;

    /**
     * detailsLayout and contentContainer are LinearLayouts distinct from the root, and bind checks
     * detailsLayout first.
     */
    public final LinearLayout detailsLayout;

    public final LinearLayout contentContainer;

    public final FrameLayout frameLayout;

    /**
     * The four TextView fields are looked up one after another in the order title, subtitle,
     * value, caption. A layout missing several of them therefore reports titleText first.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView valueText;

    public final TextView captionText;

    /**
     * Each RelativeLayout is checked directly before the ImageView that follows it:
     * relativeLayout, then rowIcon, then secondRelativeLayout, then secondRowIcon.
     */
    public final RelativeLayout relativeLayout;

    public final ImageView rowIcon;

    public final RelativeLayout secondRelativeLayout;

    public final ImageView secondRowIcon;

    /**
     * Typed as the platform ScrollView, while tabLayout is the Material TabLayout. A view of an
     * unrelated class under either id makes the typed assignment in bind throw ClassCastException.
     */
    public final ScrollView scrollView;

    public final TabLayout tabLayout;

    public final OpExpansionLayout fourthExpansionLayout;

    public final ImageView fourthIcon;

    /**
     * OpSwitch and OpButton each appear once in this binding. bind only finds them and reads or
     * changes none of their state.
     */
    public final OpSwitch switchControl;

    public final OpExpansionLayout fifthExpansionLayout;

    public final ImageView fifthIcon;

    public final OpButton actionButton;

    public final OpExpansionLayout sixthExpansionLayout;

    public final ExpansionHeader sixthExpansionHeader;

    public final ImageView sixthIcon;

    /**
     * Last view found directly by id. The seven include bindings are checked after it in bind.
     */
    public final LinearLayout footerLayout;

    /**
     * The seven include bindings come from the views under firstInclude through seventhInclude.
     * Each is built, in that order, by the binding class of its included layout as soon as its
     * view is found.
     */
    public final ButtonPairBinding firstIncludeBinding;

    public final EditTextBinding secondIncludeBinding;

    public final ExpansionPanelBinding thirdIncludeBinding;

    public final DecimalFieldBinding fourthIncludeBinding;

    public final NipFormBinding fifthIncludeBinding;

    public final SpinnerInputBinding sixthIncludeBinding;

    public final FilterFormBinding seventhIncludeBinding;

    /**
     * Private, so instances come only from bind, which passes the same root object as both
     * rootView and contentLayout. The constructor only stores its arguments and checks nothing.
     */
    private SectionLayoutBinding(LinearLayout rootView, LinearLayout contentLayout,
            OpExpansionLayout expansionLayout, ImageView expandIcon,
            OpExpansionLayout secondExpansionLayout, ExpansionHeader expansionHeader,
            ImageView headerIcon, View firstView, View secondView, View thirdView,
            View fourthView, OpExpansionLayout thirdExpansionLayout,
            ExpansionHeader thirdExpansionHeader, ImageView thirdHeaderIcon,
            ExpandableFieldBinding includedInfoBinding, LinearLayout detailsLayout,
            LinearLayout contentContainer, FrameLayout frameLayout, TextView titleText,
            TextView subtitleText, TextView valueText, TextView captionText,
            RelativeLayout relativeLayout, ImageView rowIcon,
            RelativeLayout secondRelativeLayout, ImageView secondRowIcon, ScrollView scrollView,
            TabLayout tabLayout, OpExpansionLayout fourthExpansionLayout, ImageView fourthIcon,
            OpSwitch switchControl, OpExpansionLayout fifthExpansionLayout, ImageView fifthIcon,
            OpButton actionButton, OpExpansionLayout sixthExpansionLayout,
            ExpansionHeader sixthExpansionHeader, ImageView sixthIcon, LinearLayout footerLayout,
            ButtonPairBinding firstIncludeBinding, EditTextBinding secondIncludeBinding,
            ExpansionPanelBinding thirdIncludeBinding, DecimalFieldBinding fourthIncludeBinding,
            NipFormBinding fifthIncludeBinding, SpinnerInputBinding sixthIncludeBinding,
            FilterFormBinding seventhIncludeBinding) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.expansionLayout = expansionLayout;
        this.expandIcon = expandIcon;
        this.secondExpansionLayout = secondExpansionLayout;
        this.expansionHeader = expansionHeader;
        this.headerIcon = headerIcon;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.thirdExpansionLayout = thirdExpansionLayout;
        this.thirdExpansionHeader = thirdExpansionHeader;
        this.thirdHeaderIcon = thirdHeaderIcon;
        this.includedInfoBinding = includedInfoBinding;
        this.detailsLayout = detailsLayout;
        this.contentContainer = contentContainer;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.captionText = captionText;
        this.relativeLayout = relativeLayout;
        this.rowIcon = rowIcon;
        this.secondRelativeLayout = secondRelativeLayout;
        this.secondRowIcon = secondRowIcon;
        this.scrollView = scrollView;
        this.tabLayout = tabLayout;
        this.fourthExpansionLayout = fourthExpansionLayout;
        this.fourthIcon = fourthIcon;
        this.switchControl = switchControl;
        this.fifthExpansionLayout = fifthExpansionLayout;
        this.fifthIcon = fifthIcon;
        this.actionButton = actionButton;
        this.sixthExpansionLayout = sixthExpansionLayout;
        this.sixthExpansionHeader = sixthExpansionHeader;
        this.sixthIcon = sixthIcon;
        this.footerLayout = footerLayout;
        this.firstIncludeBinding = firstIncludeBinding;
        this.secondIncludeBinding = secondIncludeBinding;
        this.thirdIncludeBinding = thirdIncludeBinding;
        this.fourthIncludeBinding = fourthIncludeBinding;
        this.fifthIncludeBinding = fifthIncludeBinding;
        this.sixthIncludeBinding = sixthIncludeBinding;
        this.seventhIncludeBinding = seventhIncludeBinding;
    }

    /**
     * Requires a LinearLayout root. The cast below runs before any lookup, so a root of any other
     * class fails with ClassCastException rather than with a missing-view error. Each lookup
     * result is cast to the type of the local it is assigned to, so a view of the wrong class
     * under a correct id also throws ClassCastException at that assignment.
     */
    public static SectionLayoutBinding bind(View rootView) {
        // Reassigned before each lookup and never reset, so after a failed lookup it still names
        // the absent resource. It is read only on the failure path.
        int id;
        LinearLayout contentLayout = (LinearLayout) rootView;
        // First of the 43 lookups. If this id is absent, the throw at the end reports
        // MiscResIds.expansionLayout.
        id = MiscResIds.expansionLayout;
        OpExpansionLayout expansionLayout = ViewBindings.findChildViewById(rootView, id);
        if (expansionLayout != null) {
            // Reached only when expansionLayout was found, which holds for every nested step
            // below: each check runs only if all earlier ones passed.
            id = MiscResIds.expandIcon;
            ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
            if (expandIcon != null) {
                // A separate OpExpansionLayout from expansionLayout; bind links the two only by
                // the order in which they are checked.
                id = MiscResIds.secondExpansionLayout;
                OpExpansionLayout secondExpansionLayout = ViewBindings.findChildViewById(rootView, id);
                if (secondExpansionLayout != null) {
                    id = MiscResIds.expansionHeader;
                    // A view under this id that is not an ExpansionHeader makes this assignment
                    // throw ClassCastException, because the generic lookup result is cast to the
                    // local's type here.
                    ExpansionHeader expansionHeader = ViewBindings.findChildViewById(rootView, id);
                    if (expansionHeader != null) {
                        id = MiscResIds.headerIcon;
                        ImageView headerIcon = ViewBindings.findChildViewById(rootView, id);
                        if (headerIcon != null) {
                            // The four plain View lookups start here and run one after another. A
                            // layout lacking both firstView and thirdView therefore reports only
                            // firstView.
                            id = MiscResIds.firstView;
                            View firstView = ViewBindings.findChildViewById(rootView, id);
                            if (firstView != null) {
                                id = MiscResIds.secondView;
                                View secondView = ViewBindings.findChildViewById(rootView, id);
                                if (secondView != null) {
                                    id = MiscResIds.thirdView;
                                    View thirdView = ViewBindings.findChildViewById(rootView, id);
                                    if (thirdView != null) {
                                        id = MiscResIds.fourthView;
                                        View fourthView = ViewBindings.findChildViewById(rootView, id);
                                        if (fourthView != null) {
                                            // Tenth lookup. A failure here means the nine ids
                                            // before it were all present, and id now names
                                            // thirdExpansionLayout.
                                            id = MiscResIds.thirdExpansionLayout;
                                            OpExpansionLayout thirdExpansionLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (thirdExpansionLayout != null) {
                                                id = MiscResIds.thirdExpansionHeader;
                                                ExpansionHeader thirdExpansionHeader = ViewBindings.findChildViewById(rootView, id);
                                                if (thirdExpansionHeader != null) {
                                                    id = MiscResIds.thirdHeaderIcon;
                                                    ImageView thirdHeaderIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (thirdHeaderIcon != null) {
                                                        // The included layout is found as a plain View and
                                                        // bound at once. An exception thrown by
                                                        // ExpandableFieldBinding.bind propagates out of this
                                                        // method before detailsLayout or any later id is
                                                        // checked.
                                                        id = MiscResIds.includedInfo;
                                                        View includedInfoView = ViewBindings.findChildViewById(rootView, id);
                                                        if (includedInfoView != null) {
                                                            ExpandableFieldBinding includedInfoBinding = ExpandableFieldBinding.bind(includedInfoView);
                                                            // Checked only after the included info view was both
                                                            // found and bound.
                                                            id = MiscResIds.detailsLayout;
                                                            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
                                                            if (detailsLayout != null) {
                                                                id = MiscResIds.contentContainer;
                                                                LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
                                                                if (contentContainer != null) {
                                                                    // Typed exactly as FrameLayout, so only a
                                                                    // FrameLayout or a subclass passes the assignment
                                                                    // that follows.
                                                                    id = MiscResIds.frameLayout;
                                                                    FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
                                                                    if (frameLayout != null) {
                                                                        id = MiscResIds.titleText;
                                                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                                        if (titleText != null) {
                                                                            id = MiscResIds.subtitleText;
                                                                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (subtitleText != null) {
                                                                                id = MiscResIds.valueText;
                                                                                TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                                                                if (valueText != null) {
                                                                                    // Worked example: if titleText, subtitleText and
                                                                                    // valueText exist but captionText is missing, id is
                                                                                    // MiscResIds.captionText when the null check fails.
                                                                                    // Every enclosing if is skipped, and the thrown
                                                                                    // message ends with that resource's name.
                                                                                    id = MiscResIds.captionText;
                                                                                    TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (captionText != null) {
                                                                                        // This RelativeLayout and its icon are checked as a
                                                                                        // pair, so a layout with relativeLayout but no
                                                                                        // rowIcon reports rowIcon.
                                                                                        id = MiscResIds.relativeLayout;
                                                                                        RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (relativeLayout != null) {
                                                                                            id = MiscResIds.rowIcon;
                                                                                            ImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (rowIcon != null) {
                                                                                                // Second RelativeLayout and icon pair, checked in
                                                                                                // the same order as the first, 23rd and 24th of the
                                                                                                // 43 ids.
                                                                                                id = MiscResIds.secondRelativeLayout;
                                                                                                RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (secondRelativeLayout != null) {
                                                                                                    id = MiscResIds.secondRowIcon;
                                                                                                    ImageView secondRowIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (secondRowIcon != null) {
                                                                                                        // 25th lookup, whose result is typed as ScrollView.
                                                                                                        // Its scroll state is neither read nor set here.
                                                                                                        id = MiscResIds.scrollView;
                                                                                                        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (scrollView != null) {
                                                                                                            id = MiscResIds.tabLayout;
                                                                                                            // The TabLayout is only found, and no tabs are added
                                                                                                            // or selected in bind.
                                                                                                            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tabLayout != null) {
                                                                                                                // Fourth expansion layout, the 27th id, so 26 ids
                                                                                                                // have been found by this point.
                                                                                                                id = MiscResIds.fourthExpansionLayout;
                                                                                                                OpExpansionLayout fourthExpansionLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (fourthExpansionLayout != null) {
                                                                                                                    id = MiscResIds.fourthIcon;
                                                                                                                    ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (fourthIcon != null) {
                                                                                                                        // OpSwitch is checked between the fourth and fifth
                                                                                                                        // expansion layouts and their icons.
                                                                                                                        id = MiscResIds.switchControl;
                                                                                                                        OpSwitch switchControl = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (switchControl != null) {
                                                                                                                            id = MiscResIds.fifthExpansionLayout;
                                                                                                                            OpExpansionLayout fifthExpansionLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (fifthExpansionLayout != null) {
                                                                                                                                id = MiscResIds.fifthIcon;
                                                                                                                                ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (fifthIcon != null) {
                                                                                                                                    // actionButton is the 32nd id; reaching it means 31
                                                                                                                                    // earlier views exist under their expected types.
                                                                                                                                    id = MiscResIds.actionButton;
                                                                                                                                    OpButton actionButton = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (actionButton != null) {
                                                                                                                                        // Sixth expansion layout. It is followed by the
                                                                                                                                        // third ExpansionHeader lookup and the sixth icon,
                                                                                                                                        // the last of the header and icon groups.
                                                                                                                                        id = MiscResIds.sixthExpansionLayout;
                                                                                                                                        OpExpansionLayout sixthExpansionLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (sixthExpansionLayout != null) {
                                                                                                                                            id = MiscResIds.sixthExpansionHeader;
                                                                                                                                            ExpansionHeader sixthExpansionHeader = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (sixthExpansionHeader != null) {
                                                                                                                                                id = MiscResIds.sixthIcon;
                                                                                                                                                ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (sixthIcon != null) {
                                                                                                                                                    // footerLayout, the 36th id, is the last plain view
                                                                                                                                                    // lookup, and only the seven include ids remain
                                                                                                                                                    // after it.
                                                                                                                                                    id = MiscResIds.footerLayout;
                                                                                                                                                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (footerLayout != null) {
                                                                                                                                                        // From here on, each found view is handed straight
                                                                                                                                                        // to its layout's own bind. Nested bindings are
                                                                                                                                                        // therefore created in order from first to seventh,
                                                                                                                                                        // and earlier ones are already built when a later id
                                                                                                                                                        // turns out to be missing. Those built bindings
                                                                                                                                                        // become unreachable once the exception is thrown.
                                                                                                                                                        id = MiscResIds.firstInclude;
                                                                                                                                                        View firstIncludeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        if (firstIncludeView != null) {
                                                                                                                                                            ButtonPairBinding firstIncludeBinding = ButtonPairBinding.bind(firstIncludeView);
                                                                                                                                                            // secondInclude is looked up only after
                                                                                                                                                            // ButtonPairBinding.bind has returned for
                                                                                                                                                            // firstInclude.
                                                                                                                                                            id = MiscResIds.secondInclude;
                                                                                                                                                            View secondIncludeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                            if (secondIncludeView != null) {
                                                                                                                                                                EditTextBinding secondIncludeBinding = EditTextBinding.bind(secondIncludeView);
                                                                                                                                                                id = MiscResIds.thirdInclude;
                                                                                                                                                                View thirdIncludeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                if (thirdIncludeView != null) {
                                                                                                                                                                    ExpansionPanelBinding thirdIncludeBinding = ExpansionPanelBinding.bind(thirdIncludeView);
                                                                                                                                                                    // Fourth include, bound through DecimalFieldBinding.
                                                                                                                                                                    // It follows the same find-then-bind order as the
                                                                                                                                                                    // others.
                                                                                                                                                                    id = MiscResIds.fourthInclude;
                                                                                                                                                                    View fourthIncludeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                    if (fourthIncludeView != null) {
                                                                                                                                                                        DecimalFieldBinding fourthIncludeBinding = DecimalFieldBinding.bind(fourthIncludeView);
                                                                                                                                                                        id = MiscResIds.fifthInclude;
                                                                                                                                                                        View fifthIncludeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                        if (fifthIncludeView != null) {
                                                                                                                                                                            NipFormBinding fifthIncludeBinding = NipFormBinding.bind(fifthIncludeView);
                                                                                                                                                                            // The view under sixthInclude is bound through
                                                                                                                                                                            // SpinnerInputBinding, whose own bind throws if that
                                                                                                                                                                            // view lacks inputEditText, inputLayout or
                                                                                                                                                                            // spinnerEdit.
                                                                                                                                                                            id = MiscResIds.sixthInclude;
                                                                                                                                                                            View sixthIncludeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                            if (sixthIncludeView != null) {
                                                                                                                                                                                SpinnerInputBinding sixthIncludeBinding = SpinnerInputBinding.bind(sixthIncludeView);
                                                                                                                                                                                // seventhInclude is the 43rd and last id. If it is
                                                                                                                                                                                // absent, id holds it and the six include bindings
                                                                                                                                                                                // already built are dropped along with the
                                                                                                                                                                                // exception.
                                                                                                                                                                                id = MiscResIds.seventhInclude;
                                                                                                                                                                                View seventhIncludeView = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                                                if (seventhIncludeView != null) {
                                                                                                                                                                                    FilterFormBinding seventhIncludeBinding = FilterFormBinding.bind(seventhIncludeView);
                                                                                                                                                                                    // Reached only when all 43 lookups succeeded.
                                                                                                                                                                                    // rootView is passed twice, once cast for the
                                                                                                                                                                                    // private root and once as contentLayout, which
                                                                                                                                                                                    // keeps those two fields identical.
                                                                                                                                                                                    return new SectionLayoutBinding((LinearLayout) rootView, contentLayout, expansionLayout, expandIcon, secondExpansionLayout, expansionHeader, headerIcon, firstView, secondView, thirdView, fourthView, thirdExpansionLayout, thirdExpansionHeader, thirdHeaderIcon, includedInfoBinding, detailsLayout, contentContainer, frameLayout, titleText, subtitleText, valueText, captionText, relativeLayout, rowIcon, secondRelativeLayout, secondRowIcon, scrollView, tabLayout, fourthExpansionLayout, fourthIcon, switchControl, fifthExpansionLayout, fifthIcon, actionButton, sixthExpansionLayout, sixthExpansionHeader, sixthIcon, footerLayout, firstIncludeBinding, secondIncludeBinding, thirdIncludeBinding, fourthIncludeBinding, fifthIncludeBinding, sixthIncludeBinding, seventhIncludeBinding);
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Common failure path for all 43 checks. getResourceName turns the id into its full
        // resource name, and it throws Resources.NotFoundException for an id unknown to the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view always ends here with a message naming its resource, so no
        // partly bound instance is ever returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * parent is used when inflating even though attachToRoot is false, so it only supplies layout
     * parameters. The root is attached afterwards with addView, which means attachToParent set to
     * true requires a non-null parent.
     */
    public static SectionLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.sectionLayout, parent, false);
        if (attachToParent) {
            // The view is added before bind runs, so it is already in the parent's hierarchy if
            // bind then throws.
            parent.addView(root);
        }
        // Any required id missing from the inflated tree surfaces here as the NullPointerException
        // from bind.
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        // Returns the same object as contentLayout.
        return rootView;
    }
}
