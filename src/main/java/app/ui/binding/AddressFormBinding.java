/*
 * Holds typed references to the seven OpEditText fields of an address form whose root is a
 * LinearLayout. The static bind method looks up each field by resource id under the given root and
 * stops at the first one it cannot find, throwing a NullPointerException that names that id.
 * Otherwise it passes all the views to the private constructor. An instance therefore only exists
 * with every reference filled, and getRoot returns the same view that was bound.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpEditText;

import app.generated.res.MiscResIds;

/**
 * View binding for the address form layout
 */
public final class AddressFormBinding implements ViewBinding {
    
    /**
     * Kept private so callers reach the root only through getRoot, typed as LinearLayout.
     */
    private final LinearLayout rootView;
    public final OpEditText nameEdit;
    public final OpEditText codeEdit;
    public final OpEditText cityEdit;
    public final OpEditText streetEdit;
    public final OpEditText postalEdit;
    public final OpEditText countryEdit;
    public final OpEditText phoneEdit;
    
    /**
     * Private, so bind is the only way to build an instance, and bind calls this only after every
     * lookup has returned a non-null view.
     */
    private AddressFormBinding(
            @NonNull LinearLayout root,
            @NonNull OpEditText nameEdit,
            @NonNull OpEditText codeEdit,
            @NonNull OpEditText cityEdit,
            @NonNull OpEditText streetEdit,
            @NonNull OpEditText postalEdit,
            @NonNull OpEditText countryEdit,
            @NonNull OpEditText phoneEdit) {
        this.rootView = root;
        this.nameEdit = nameEdit;
        this.codeEdit = codeEdit;
        this.cityEdit = cityEdit;
        this.streetEdit = streetEdit;
        this.postalEdit = postalEdit;
        this.countryEdit = countryEdit;
        this.phoneEdit = phoneEdit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be a LinearLayout, but that cast runs only after all seven lookups
     * succeed.
     */
    @NonNull
    public static AddressFormBinding bind(@NonNull View rootView) {
        // i holds the id of the view being looked up, reported if it is missing
        int i;
        // A break out of this labeled block skips the return and falls through to the throw, so
        // the last value written to i names the view that was not found.
        missingId: {
            i = MiscResIds.addressNameEdit;
            // The result type is inferred from the variable, so a view of another class under this
            // id raises ClassCastException here rather than reaching the null check.
            OpEditText nameEdit = ViewBindings.findChildViewById(rootView, i);
            if (nameEdit == null) {
                break missingId;
            }

            i = MiscResIds.addressCodeEdit;
            OpEditText codeEdit = ViewBindings.findChildViewById(rootView, i);
            if (codeEdit == null) {
                break missingId;
            }

            i = MiscResIds.addressCityEdit;
            OpEditText cityEdit = ViewBindings.findChildViewById(rootView, i);
            if (cityEdit == null) {
                break missingId;
            }

            i = MiscResIds.addressStreetEdit;
            OpEditText streetEdit = ViewBindings.findChildViewById(rootView, i);
            if (streetEdit == null) {
                break missingId;
            }

            i = MiscResIds.addressPostalEdit;
            OpEditText postalEdit = ViewBindings.findChildViewById(rootView, i);
            if (postalEdit == null) {
                break missingId;
            }

            i = MiscResIds.addressCountryEdit;
            OpEditText countryEdit = ViewBindings.findChildViewById(rootView, i);
            if (countryEdit == null) {
                break missingId;
            }

            i = MiscResIds.addressPhoneEdit;
            OpEditText phoneEdit = ViewBindings.findChildViewById(rootView, i);
            if (phoneEdit == null) {
                break missingId;
            }

            return new AddressFormBinding((LinearLayout) rootView, nameEdit, codeEdit,
                    cityEdit, streetEdit, postalEdit, countryEdit, phoneEdit);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(i)));
    }
}
