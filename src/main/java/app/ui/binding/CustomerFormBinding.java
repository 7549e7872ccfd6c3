/*
 * Gives typed access to the thirteen child views of a customer form whose root is a LinearLayout.
 * These are a title OpTextView, seven OpEditText fields, a nested LinearLayout, a prefix spinner,
 * an OpSwitch, a plain TextView and a RelativeLayout. bind searches the root's descendants for
 * each id in the order the fields are declared. The first id that yields null ends the search with
 * a NullPointerException carrying that id's resource name. A binding is built only when all
 * thirteen views are found, so code holding one may use every field without null checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextView;
import com.talronor.erpxt.mbr.ui.common.BottomSheetNipPrefixSpinner;

import app.generated.res.MiscResIds;

/**
 * View binding for the customer form layout
 */
public final class CustomerFormBinding implements ViewBinding {
    
    /**
     * Private and exposed only through getRoot. It is the view passed to bind, not a child found
     * by id.
     */
    private final LinearLayout rootView;
    public final OpTextView titleView;
    public final OpEditText firstNameEdit;
    public final LinearLayout detailsLayout;
    public final OpEditText lastNameEdit;
    public final OpEditText streetEdit;
    public final OpEditText houseEdit;
    public final OpEditText apartmentEdit;
    public final BottomSheetNipPrefixSpinner nipPrefixSpinner;
    public final OpEditText postalEdit;
    public final OpEditText cityEdit;
    public final OpSwitch defaultSwitch;
    /**
     * Declared as the platform TextView, so the lookup accepts any TextView registered under that
     * id.
     */
    public final TextView noteView;
    /**
     * Typed as RelativeLayout, so a footer of another layout class fails the generic cast in bind.
     */
    public final RelativeLayout footerLayout;
    
    /**
     * Fourteen parameters in the same order as the call in bind. Several share the OpEditText
     * type, so a swap in either list still compiles and mixes up fields.
     */
    private CustomerFormBinding(
            @NonNull LinearLayout root,
            @NonNull OpTextView titleView,
            @NonNull OpEditText firstNameEdit,
            @NonNull LinearLayout detailsLayout,
            @NonNull OpEditText lastNameEdit,
            @NonNull OpEditText streetEdit,
            @NonNull OpEditText houseEdit,
            @NonNull OpEditText apartmentEdit,
            @NonNull BottomSheetNipPrefixSpinner nipPrefixSpinner,
            @NonNull OpEditText postalEdit,
            @NonNull OpEditText cityEdit,
            @NonNull OpSwitch defaultSwitch,
            @NonNull TextView noteView,
            @NonNull RelativeLayout footerLayout) {
        this.rootView = root;
        this.titleView = titleView;
        this.firstNameEdit = firstNameEdit;
        this.detailsLayout = detailsLayout;
        this.lastNameEdit = lastNameEdit;
        this.streetEdit = streetEdit;
        this.houseEdit = houseEdit;
        this.apartmentEdit = apartmentEdit;
        this.nipPrefixSpinner = nipPrefixSpinner;
        this.postalEdit = postalEdit;
        this.cityEdit = cityEdit;
        this.defaultSwitch = defaultSwitch;
        this.noteView = noteView;
        this.footerLayout = footerLayout;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * Precondition: rootView is a LinearLayout that contains every id below. The cast runs only
     * after all lookups succeed, so a wrong root type surfaces as ClassCastException, not as the
     * missing-view message.
     */
    @NonNull
    public static CustomerFormBinding bind(@NonNull View rootView) {
        // i holds the id of the view being looked up, reported if it is missing
        int i;
        // A break here skips the return below, and because i is assigned before each lookup, the
        // throw reports the first id that came back null. For instance, a missing house field
        // stops at customerHouseEdit, and the apartment field, spinner and later views are never
        // looked up.
        missingId: {
            i = MiscResIds.customerTitleView;
            OpTextView titleView = ViewBindings.findChildViewById(rootView, i);
            if (titleView == null) {
                break missingId;
            }

            i = MiscResIds.customerFirstNameEdit;
            OpEditText firstNameEdit = ViewBindings.findChildViewById(rootView, i);
            if (firstNameEdit == null) {
                break missingId;
            }

            i = MiscResIds.customerDetailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, i);
            if (detailsLayout == null) {
                break missingId;
            }

            i = MiscResIds.customerLastNameEdit;
            OpEditText lastNameEdit = ViewBindings.findChildViewById(rootView, i);
            if (lastNameEdit == null) {
                break missingId;
            }

            i = MiscResIds.customerStreetEdit;
            OpEditText streetEdit = ViewBindings.findChildViewById(rootView, i);
            if (streetEdit == null) {
                break missingId;
            }

            i = MiscResIds.customerHouseEdit;
            OpEditText houseEdit = ViewBindings.findChildViewById(rootView, i);
            if (houseEdit == null) {
                break missingId;
            }

            i = MiscResIds.customerApartmentEdit;
            OpEditText apartmentEdit = ViewBindings.findChildViewById(rootView, i);
            if (apartmentEdit == null) {
                break missingId;
            }

            i = MiscResIds.customerNipPrefixSpinner;
            // The generic lookup casts to this spinner type at assignment, so a view of another
            // class under this id throws ClassCastException instead of reaching the null check.
            BottomSheetNipPrefixSpinner nipPrefixSpinner = ViewBindings.findChildViewById(rootView, i);
            if (nipPrefixSpinner == null) {
                break missingId;
            }

            i = MiscResIds.customerPostalEdit;
            OpEditText postalEdit = ViewBindings.findChildViewById(rootView, i);
            if (postalEdit == null) {
                break missingId;
            }

            i = MiscResIds.customerCityEdit;
            OpEditText cityEdit = ViewBindings.findChildViewById(rootView, i);
            if (cityEdit == null) {
                break missingId;
            }

            i = MiscResIds.customerDefaultSwitch;
            OpSwitch defaultSwitch = ViewBindings.findChildViewById(rootView, i);
            if (defaultSwitch == null) {
                break missingId;
            }

            i = MiscResIds.customerNoteView;
            TextView noteView = ViewBindings.findChildViewById(rootView, i);
            if (noteView == null) {
                break missingId;
            }

            i = MiscResIds.customerFooterLayout;
            // The last lookup, reached only when the twelve before it all succeeded.
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, i);
            if (footerLayout == null) {
                break missingId;
            }

            return new CustomerFormBinding((LinearLayout) rootView, titleView, firstNameEdit,
                    detailsLayout, lastNameEdit, streetEdit, houseEdit, apartmentEdit, nipPrefixSpinner,
                    postalEdit, cityEdit, defaultSwitch, noteView, footerLayout);
        }
        // Reachable only through a break; getResourceName converts i to a readable name for the
        // message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(i)));
    }
}
