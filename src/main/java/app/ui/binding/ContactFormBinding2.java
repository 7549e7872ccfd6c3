/*
 * Binds the ten child views of a contact form: an OpSwitch, a nested LinearLayout, two OpEditText
 * fields, three OpTextInputLayout wrappers, a BottomSheetNipPrefixSpinner and two
 * OpSpinnerOnEditText fields. bind resolves each id under the given root in a fixed order. It
 * gives up at the first miss and throws with that id's resource name, and builds the binding only
 * when all ten views are present. DetailScreenBinding calls this bind on one of its sections, so a
 * missing view here also aborts binding of that whole screen.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import com.talronor.erpxt.mbr.ui.common.BottomSheetNipPrefixSpinner;

import app.generated.res.MiscResIds;

/**
 * View binding for the contact form layout
 */
public final class ContactFormBinding2 implements ViewBinding {
    
    private final LinearLayout rootView;
    public final OpSwitch enabledSwitch;
    /**
     * Found among the root's descendants, so it is never rootView itself.
     */
    public final LinearLayout detailsLayout;
    public final OpEditText nipEdit;
    public final OpTextInputLayout nipLayout;
    public final OpEditText nameEdit;
    public final BottomSheetNipPrefixSpinner nipPrefixSpinner;
    public final OpTextInputLayout emailLayout;
    public final OpTextInputLayout phoneLayout;
    public final OpSpinnerOnEditText cityField;
    public final OpSpinnerOnEditText countryField;
    
    /**
     * Parameter order matches the field order and the argument order in bind. Reordering one
     * without the others would silently swap views of the same type, such as the three
     * OpTextInputLayout values.
     */
    private ContactFormBinding2(
            @NonNull LinearLayout root,
            @NonNull OpSwitch enabledSwitch,
            @NonNull LinearLayout detailsLayout,
            @NonNull OpEditText nipEdit,
            @NonNull OpTextInputLayout nipLayout,
            @NonNull OpEditText nameEdit,
            @NonNull BottomSheetNipPrefixSpinner nipPrefixSpinner,
            @NonNull OpTextInputLayout emailLayout,
            @NonNull OpTextInputLayout phoneLayout,
            @NonNull OpSpinnerOnEditText cityField,
            @NonNull OpSpinnerOnEditText countryField) {
        this.rootView = root;
        this.enabledSwitch = enabledSwitch;
        this.detailsLayout = detailsLayout;
        this.nipEdit = nipEdit;
        this.nipLayout = nipLayout;
        this.nameEdit = nameEdit;
        this.nipPrefixSpinner = nipPrefixSpinner;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.cityField = cityField;
        this.countryField = countryField;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups search only rootView's descendants. A rootView that is not a ViewGroup yields null
     * on the first lookup, so the call throws naming the switch id.
     */
    @NonNull
    public static ContactFormBinding2 bind(@NonNull View rootView) {
        // i holds the id of the view being looked up, reported if it is missing
        int i;
        // Each step assigns i before looking up, so after a break i still holds the id that
        // failed. For example, if the email layout is absent, the message carries the resource
        // name of contactEmailLayout, and the phone layout and the two spinner fields are never
        // queried.
        missingId: {
            i = MiscResIds.contactEnabledSwitch;
            OpSwitch enabledSwitch = ViewBindings.findChildViewById(rootView, i);
            if (enabledSwitch == null) {
                break missingId;
            }

            i = MiscResIds.contactDetailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, i);
            if (detailsLayout == null) {
                break missingId;
            }

            i = MiscResIds.contactNipEdit;
            OpEditText nipEdit = ViewBindings.findChildViewById(rootView, i);
            if (nipEdit == null) {
                break missingId;
            }

            i = MiscResIds.contactNipLayout;
            OpTextInputLayout nipLayout = ViewBindings.findChildViewById(rootView, i);
            if (nipLayout == null) {
                break missingId;
            }

            i = MiscResIds.contactNameEdit;
            OpEditText nameEdit = ViewBindings.findChildViewById(rootView, i);
            if (nameEdit == null) {
                break missingId;
            }

            i = MiscResIds.contactNipPrefixSpinner;
            // Typed to the spinner class, so a different view registered under this id fails with
            // ClassCastException on this assignment instead of being caught by the null check.
            BottomSheetNipPrefixSpinner nipPrefixSpinner = ViewBindings.findChildViewById(rootView, i);
            if (nipPrefixSpinner == null) {
                break missingId;
            }

            i = MiscResIds.contactEmailLayout;
            OpTextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, i);
            if (emailLayout == null) {
                break missingId;
            }

            i = MiscResIds.contactPhoneLayout;
            OpTextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, i);
            if (phoneLayout == null) {
                break missingId;
            }

            i = MiscResIds.contactCityField;
            OpSpinnerOnEditText cityField = ViewBindings.findChildViewById(rootView, i);
            if (cityField == null) {
                break missingId;
            }

            i = MiscResIds.contactCountryField;
            OpSpinnerOnEditText countryField = ViewBindings.findChildViewById(rootView, i);
            if (countryField == null) {
                break missingId;
            }

            // All ten views are non-null here, and the root cast is the only step that can still
            // fail.
            return new ContactFormBinding2((LinearLayout) rootView, enabledSwitch, detailsLayout,
                    nipEdit, nipLayout, nameEdit, nipPrefixSpinner, emailLayout, phoneLayout,
                    cityField, countryField);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(i)));
    }
}
