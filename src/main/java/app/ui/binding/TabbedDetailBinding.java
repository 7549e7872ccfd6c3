/*
 * Binds the tabbed detail screen. Its LinearLayout root contains a scroll area, a tab strip with a
 * content frame, an enable switch, a submit button and label/value text pairs for amount, date,
 * status, type, reference, note, footer, total and tax. The inflate overloads inflate the layout
 * and hand it to bind. bind performs thirty-one lookups in a fixed order and wraps two included
 * sub-layouts in their own bindings, StatusBarContainerBinding for the header and TextViewsBinding
 * for the totals. It returns a binding only if every lookup succeeded, and otherwise throws with
 * the name of the first missing view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextView;
import com.google.android.material.tabs.TabLayout;

public final class TabbedDetailBinding implements ViewBinding {
    /**
     * Same object as detailsContainer; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found by the first lookup in bind, so a layout without it fails before any other view is
     * checked.
     */
    @NonNull
    public final OpTextView headerTitle;

    /**
     * Not a child lookup: bind fills this with the root view itself, so detailsContainer and
     * getRoot() return the same object.
     */
    @NonNull
    public final LinearLayout detailsContainer;

    /**
     * A ScrollView found by id; which of the other views sit inside it is decided by the layout,
     * not by this class.
     */
    @NonNull
    public final ScrollView scrollContainer;

    /**
     * A nested binding rather than a view. It is built by StatusBarContainerBinding.bind from the
     * included layout's root, so that layout's own required children are checked there.
     */
    @NonNull
    public final StatusBarContainerBinding includedHeader;

    @NonNull
    public final OpTextView subtitleText;

    @NonNull
    public final LinearLayout tabContainer;

    /**
     * Nothing in this class links tab selection on tabs to this frame; any switching of content
     * must be done by the code that uses the binding.
     */
    @NonNull
    public final FrameLayout tabContent;

    /**
     * Material Components TabLayout; this binding only holds the reference and adds no tabs or
     * listeners.
     */
    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final OpSwitch enableSwitch;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final LinearLayout headerBlock;

    /**
     * headerBlock and summaryBlock are separate LinearLayouts with their own ids, found one after
     * the other just before the label/value pairs.
     */
    @NonNull
    public final LinearLayout summaryBlock;

    @NonNull
    public final OpTextView amountLabel;

    @NonNull
    public final OpTextView amountValue;

    @NonNull
    public final OpTextView dateLabel;

    /**
     * A nested binding built by TextViewsBinding.bind from the view with id MiscResIds.totals. It
     * sits between the date label and the date value in the lookup order.
     */
    @NonNull
    public final TextViewsBinding totals;

    @NonNull
    public final OpTextView dateValue;

    @NonNull
    public final OpTextView statusLabel;

    @NonNull
    public final OpTextView statusValue;

    @NonNull
    public final OpTextView typeLabel;

    @NonNull
    public final OpTextView typeValue;

    @NonNull
    public final OpTextView referenceLabel;

    @NonNull
    public final OpTextView referenceValue;

    @NonNull
    public final OpTextView noteLabel;

    @NonNull
    public final OpTextView noteValue;

    @NonNull
    public final OpTextView footerLabel;

    @NonNull
    public final OpTextView footerValue;

    @NonNull
    public final OpTextView totalLabel;

    @NonNull
    public final OpTextView totalValue;

    @NonNull
    public final OpTextView taxLabel;

    @NonNull
    public final OpTextView taxValue;

    /**
     * A separate OpTextView from noteValue with its own id; it is the last view bind looks up.
     */
    @NonNull
    public final OpTextView noteText;

    /**
     * Thirty-three parameters, in the same order as the single call at the end of bind. Most share
     * the type OpTextView, so swapping two in either place still compiles but binds the wrong
     * views; keep the order aligned when adding or removing one.
     */
    private TabbedDetailBinding(@NonNull LinearLayout rootView, @NonNull OpTextView headerTitle,
            @NonNull LinearLayout detailsContainer, @NonNull ScrollView scrollContainer,
            @NonNull StatusBarContainerBinding includedHeader, @NonNull OpTextView subtitleText,
            @NonNull LinearLayout tabContainer, @NonNull FrameLayout tabContent,
            @NonNull TabLayout tabs, @NonNull OpSwitch enableSwitch, @NonNull Button submitButton,
            @NonNull LinearLayout headerBlock, @NonNull LinearLayout summaryBlock,
            @NonNull OpTextView amountLabel, @NonNull OpTextView amountValue,
            @NonNull OpTextView dateLabel, @NonNull TextViewsBinding totals,
            @NonNull OpTextView dateValue, @NonNull OpTextView statusLabel,
            @NonNull OpTextView statusValue, @NonNull OpTextView typeLabel,
            @NonNull OpTextView typeValue, @NonNull OpTextView referenceLabel,
            @NonNull OpTextView referenceValue, @NonNull OpTextView noteLabel,
            @NonNull OpTextView noteValue, @NonNull OpTextView footerLabel,
            @NonNull OpTextView footerValue, @NonNull OpTextView totalLabel,
            @NonNull OpTextView totalValue, @NonNull OpTextView taxLabel,
            @NonNull OpTextView taxValue, @NonNull OpTextView noteText) {
        this.rootView = rootView;
        this.headerTitle = headerTitle;
        this.detailsContainer = detailsContainer;
        this.scrollContainer = scrollContainer;
        this.includedHeader = includedHeader;
        this.subtitleText = subtitleText;
        this.tabContainer = tabContainer;
        this.tabContent = tabContent;
        this.tabs = tabs;
        this.enableSwitch = enableSwitch;
        this.submitButton = submitButton;
        this.headerBlock = headerBlock;
        this.summaryBlock = summaryBlock;
        this.amountLabel = amountLabel;
        this.amountValue = amountValue;
        this.dateLabel = dateLabel;
        this.totals = totals;
        this.dateValue = dateValue;
        this.statusLabel = statusLabel;
        this.statusValue = statusValue;
        this.typeLabel = typeLabel;
        this.typeValue = typeValue;
        this.referenceLabel = referenceLabel;
        this.referenceValue = referenceValue;
        this.noteLabel = noteLabel;
        this.noteValue = noteValue;
        this.footerLabel = footerLabel;
        this.footerValue = footerValue;
        this.totalLabel = totalLabel;
        this.totalValue = totalValue;
        this.taxLabel = taxLabel;
        this.taxValue = taxValue;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabbedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the result is detached and has no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabbedDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching is handled separately just
        // below.
        View layoutView = inflater.inflate(LayoutIds.tabbedDetail, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(layoutView);
        }
        return bind(layoutView);
    }

    @NonNull
    public static TabbedDetailBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; the header title is checked first, before the root is
        // even cast.
        int id = MiscResIds.headerTitle;
        OpTextView headerTitle = ViewBindings.findChildViewById(rootView, id);
        if (headerTitle != null) {
            // The root cast happens only after headerTitle was found. If the root is not a
            // LinearLayout, this throws ClassCastException instead of the missing-view message.
            LinearLayout detailsContainer = (LinearLayout) rootView;
            id = MiscResIds.scrollContainer;
            ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
            if (scrollContainer != null) {
                id = MiscResIds.includedHeader;
                // Only the include's root is found here, typed as View, because its contents are
                // checked by the nested bind.
                View includedHeaderRoot = ViewBindings.findChildViewById(rootView, id);
                if (includedHeaderRoot != null) {
                    // Any exception thrown by StatusBarContainerBinding.bind propagates straight
                    // out of this method, since nothing here catches it, and the message built at
                    // the end is not produced in that case.
                    StatusBarContainerBinding includedHeader = StatusBarContainerBinding.bind(includedHeaderRoot);
                    id = MiscResIds.subtitleText;
                    OpTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                    if (subtitleText != null) {
                        id = MiscResIds.tabContainer;
                        LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
                        if (tabContainer != null) {
                            id = MiscResIds.tabContent;
                            FrameLayout tabContent = ViewBindings.findChildViewById(rootView, id);
                            if (tabContent != null) {
                                id = MiscResIds.tabs;
                                // A view with this id must be a TabLayout or a subclass of it.
                                TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
                                if (tabs != null) {
                                    id = MiscResIds.enableSwitch;
                                    OpSwitch enableSwitch = ViewBindings.findChildViewById(rootView, id);
                                    if (enableSwitch != null) {
                                        // The submit button is found after the enable switch; when
                                        // both are missing, the error names the switch.
                                        id = MiscResIds.submitButton;
                                        Button submitButton = ViewBindings.findChildViewById(rootView, id);
                                        if (submitButton != null) {
                                            id = MiscResIds.headerBlock;
                                            LinearLayout headerBlock = ViewBindings.findChildViewById(rootView, id);
                                            if (headerBlock != null) {
                                                id = MiscResIds.summaryBlock;
                                                LinearLayout summaryBlock = ViewBindings.findChildViewById(rootView, id);
                                                if (summaryBlock != null) {
                                                    // The label/value pairs begin here. Each label is
                                                    // followed by its value, except the date pair, which
                                                    // has the totals include between its label and its
                                                    // value.
                                                    id = MiscResIds.amountLabel;
                                                    OpTextView amountLabel = ViewBindings.findChildViewById(rootView, id);
                                                    if (amountLabel != null) {
                                                        id = MiscResIds.amountValue;
                                                        OpTextView amountValue = ViewBindings.findChildViewById(rootView, id);
                                                        if (amountValue != null) {
                                                            id = MiscResIds.dateLabel;
                                                            OpTextView dateLabel = ViewBindings.findChildViewById(rootView, id);
                                                            if (dateLabel != null) {
                                                                id = MiscResIds.totals;
                                                                View totalsRoot = ViewBindings.findChildViewById(rootView, id);
                                                                if (totalsRoot != null) {
                                                                    // As with the header include, a failure inside
                                                                    // TextViewsBinding.bind leaves this method with that
                                                                    // binding's exception, and id still points at
                                                                    // MiscResIds.totals.
                                                                    TextViewsBinding totals = TextViewsBinding.bind(totalsRoot);
                                                                    id = MiscResIds.dateValue;
                                                                    OpTextView dateValue = ViewBindings.findChildViewById(rootView, id);
                                                                    if (dateValue != null) {
                                                                        // The status pair follows the date value; each value
                                                                        // lookup runs only if its label was found.
                                                                        id = MiscResIds.statusLabel;
                                                                        OpTextView statusLabel = ViewBindings.findChildViewById(rootView, id);
                                                                        if (statusLabel != null) {
                                                                            id = MiscResIds.statusValue;
                                                                            OpTextView statusValue = ViewBindings.findChildViewById(rootView, id);
                                                                            if (statusValue != null) {
                                                                                id = MiscResIds.typeLabel;
                                                                                OpTextView typeLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                if (typeLabel != null) {
                                                                                    id = MiscResIds.typeValue;
                                                                                    OpTextView typeValue = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (typeValue != null) {
                                                                                        // The reference pair follows the type pair in the
                                                                                        // same label-then-value pattern.
                                                                                        id = MiscResIds.referenceLabel;
                                                                                        OpTextView referenceLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (referenceLabel != null) {
                                                                                            id = MiscResIds.referenceValue;
                                                                                            OpTextView referenceValue = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (referenceValue != null) {
                                                                                                id = MiscResIds.noteLabel;
                                                                                                OpTextView noteLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (noteLabel != null) {
                                                                                                    id = MiscResIds.noteValue;
                                                                                                    OpTextView noteValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (noteValue != null) {
                                                                                                        // The footer pair comes after the note pair;
                                                                                                        // noteLabel and noteValue are distinct from
                                                                                                        // noteText, which is looked up last.
                                                                                                        id = MiscResIds.footerLabel;
                                                                                                        OpTextView footerLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (footerLabel != null) {
                                                                                                            id = MiscResIds.footerValue;
                                                                                                            OpTextView footerValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (footerValue != null) {
                                                                                                                id = MiscResIds.totalLabel;
                                                                                                                OpTextView totalLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (totalLabel != null) {
                                                                                                                    id = MiscResIds.totalValue;
                                                                                                                    OpTextView totalValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (totalValue != null) {
                                                                                                                        // The tax pair follows the total pair and comes just
                                                                                                                        // before the final lookup.
                                                                                                                        id = MiscResIds.taxLabel;
                                                                                                                        OpTextView taxLabel = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (taxLabel != null) {
                                                                                                                            id = MiscResIds.taxValue;
                                                                                                                            OpTextView taxValue = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (taxValue != null) {
                                                                                                                                // Deepest condition in the chain: noteText is
                                                                                                                                // checked only when all thirty earlier lookups
                                                                                                                                // succeeded.
                                                                                                                                id = MiscResIds.noteText;
                                                                                                                                OpTextView noteText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (noteText != null) {
                                                                                                                                    // Reached with all thirty-one lookups non-null. The
                                                                                                                                    // root is passed twice, once as the root and once as
                                                                                                                                    // detailsContainer, and the two nested bindings are
                                                                                                                                    // passed in place of their include views.
                                                                                                                                    return new TabbedDetailBinding((LinearLayout) rootView, headerTitle, detailsContainer, scrollContainer, includedHeader, subtitleText, tabContainer, tabContent, tabs, enableSwitch, submitButton, headerBlock, summaryBlock, amountLabel, amountValue, dateLabel, totals, dateValue, statusLabel, statusValue, typeLabel, typeValue, referenceLabel, referenceValue, noteLabel, noteValue, footerLabel, footerValue, totalLabel, totalValue, taxLabel, taxValue, noteText);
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
        // Example: if the layout has every view through statusValue but lacks typeLabel, id holds
        // MiscResIds.typeLabel here, and the message ends with that view's full resource name.
        // getResourceName itself throws Resources.NotFoundException for an id these resources do
        // not know.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
