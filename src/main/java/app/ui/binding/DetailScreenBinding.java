/*
 * Binds a screen layout whose root LinearLayout holds header views, four included sections, a
 * NestedScrollView, expansion sections and a save button. bind looks up plain views by id. For
 * each included section it finds the section's root view and hands it to that section's own
 * binding class, so AddressFormBinding, ContactFormBinding2 and two other bindings nest inside
 * this one. A missing id at this level throws with its resource name, while an exception from a
 * nested bind propagates out of that call unchanged. inflate creates the layout from its resource
 * id and then runs the same bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.mbr.ui.common.OpExpansionLayout;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

/**
 * View binding for the detail screen layout
 */
public final class DetailScreenBinding implements ViewBinding {
    
    /**
     * The root passed to bind; contentLayout refers to this same object.
     */
    private final LinearLayout rootView;
    public final ImageView headerIcon;
    public final OpExpansionLayout headerSection;
    public final LinearLayout contentLayout;
    
    // Included layouts
    public final SecondarySpinnerInputBinding addressSection;
    /**
     * Holds the AddressFormBinding built from the view with id detailContactSection. The next
     * field likewise holds a ContactFormBinding2 built from detailPaymentSection, exactly as bind
     * assigns them.
     */
    public final AddressFormBinding contactSection;
    public final ContactFormBinding2 paymentSection;
    public final ExpansionPanelBinding2 bankSection;
    
    // Scroll and actions
    public final NestedScrollView scrollView;
    public final OpExpansionLayout notesSection;
    public final ImageView expandIcon;
    public final ImageView collapseIcon;
    public final OpExpansionLayout attachmentsSection;
    public final OpButton saveButton;
    
    /**
     * Called only from bind, once every view and nested binding exists.
     */
    private DetailScreenBinding(
            @NonNull LinearLayout root,
            @NonNull ImageView headerIcon,
            @NonNull OpExpansionLayout headerSection,
            @NonNull LinearLayout contentLayout,
            @NonNull SecondarySpinnerInputBinding addressSection,
            @NonNull AddressFormBinding contactSection,
            @NonNull ContactFormBinding2 paymentSection,
            @NonNull ExpansionPanelBinding2 bankSection,
            @NonNull NestedScrollView scrollView,
            @NonNull OpExpansionLayout notesSection,
            @NonNull ImageView expandIcon,
            @NonNull ImageView collapseIcon,
            @NonNull OpExpansionLayout attachmentsSection,
            @NonNull OpButton saveButton) {
        this.rootView = root;
        this.headerIcon = headerIcon;
        this.headerSection = headerSection;
        this.contentLayout = contentLayout;
        this.addressSection = addressSection;
        this.contactSection = contactSection;
        this.paymentSection = paymentSection;
        this.bankSection = bankSection;
        this.scrollView = scrollView;
        this.notesSection = notesSection;
        this.expandIcon = expandIcon;
        this.collapseIcon = collapseIcon;
        this.attachmentsSection = attachmentsSection;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups here search rootView's descendants, and each nested binding then searches below its
     * own section view.
     */
    @NonNull
    public static DetailScreenBinding bind(@NonNull View rootView) {
        // i holds the id of the view being looked up, reported if it is missing
        int i;
        // A break leaves i at the id that just failed and jumps to the throw. Exceptions thrown
        // from a nested bind call do not pass through here.
        missingId: {
            i = MiscResIds.detailHeaderIcon;
            ImageView headerIcon = ViewBindings.findChildViewById(rootView, i);
            if (headerIcon == null) {
                break missingId;
            }

            i = MiscResIds.detailHeaderSection;
            OpExpansionLayout headerSection = ViewBindings.findChildViewById(rootView, i);
            if (headerSection == null) {
                break missingId;
            }

            // The root itself, cast without a lookup. A root that is not a LinearLayout fails here
            // with ClassCastException, before any section is bound.
            LinearLayout contentLayout = (LinearLayout) rootView;

            i = MiscResIds.detailAddressSection;
            // Fetched as a plain View because the section's own bind decides how to type it;
            // AddressFormBinding and ContactFormBinding2 cast their root to LinearLayout.
            View addressSectionView = ViewBindings.findChildViewById(rootView, i);
            if (addressSectionView == null) {
                break missingId;
            }
            // A nested bind throws its own NullPointerException naming a missing child inside the
            // section, so that message can name an id other than i.
            SecondarySpinnerInputBinding addressSection = SecondarySpinnerInputBinding.bind(addressSectionView);

            i = MiscResIds.detailContactSection;
            View contactSectionView = ViewBindings.findChildViewById(rootView, i);
            if (contactSectionView == null) {
                break missingId;
            }
            // Sections are bound in order, so if the contact section lacks a child, the payment
            // and bank sections and all later lookups never run.
            AddressFormBinding contactSection = AddressFormBinding.bind(contactSectionView);

            i = MiscResIds.detailPaymentSection;
            View paymentSectionView = ViewBindings.findChildViewById(rootView, i);
            if (paymentSectionView == null) {
                break missingId;
            }
            ContactFormBinding2 paymentSection = ContactFormBinding2.bind(paymentSectionView);

            i = MiscResIds.detailBankSection;
            View bankSectionView = ViewBindings.findChildViewById(rootView, i);
            if (bankSectionView == null) {
                break missingId;
            }
            ExpansionPanelBinding2 bankSection = ExpansionPanelBinding2.bind(bankSectionView);

            i = MiscResIds.detailScrollView;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, i);
            if (scrollView == null) {
                break missingId;
            }

            i = MiscResIds.detailNotesSection;
            OpExpansionLayout notesSection = ViewBindings.findChildViewById(rootView, i);
            if (notesSection == null) {
                break missingId;
            }

            i = MiscResIds.detailExpandIcon;
            ImageView expandIcon = ViewBindings.findChildViewById(rootView, i);
            if (expandIcon == null) {
                break missingId;
            }

            i = MiscResIds.detailCollapseIcon;
            ImageView collapseIcon = ViewBindings.findChildViewById(rootView, i);
            if (collapseIcon == null) {
                break missingId;
            }

            i = MiscResIds.detailAttachmentsSection;
            OpExpansionLayout attachmentsSection = ViewBindings.findChildViewById(rootView, i);
            if (attachmentsSection == null) {
                break missingId;
            }

            i = MiscResIds.detailSaveButton;
            OpButton saveButton = ViewBindings.findChildViewById(rootView, i);
            if (saveButton == null) {
                break missingId;
            }

            return new DetailScreenBinding((LinearLayout) rootView, headerIcon, headerSection,
                    contentLayout, addressSection, contactSection, paymentSection, bankSection,
                    scrollView, notesSection, expandIcon, collapseIcon, attachmentsSection, saveButton);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(i)));
    }

    /**
     * Inflates without attaching and adds the view afterwards when asked. Passing parent still
     * lets the inflater build layout params from it. With attachToParent true, parent must be
     * non-null.
     */
    @NonNull
    public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.detailScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws when the view may already be in
        // parent.
        return bind(root);
    }
}
