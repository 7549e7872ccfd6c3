/*
 * Holds typed references to the contact form's views: eleven text inputs, a container layout and a
 * save button. inflate creates the layout and hands it to bind. bind resolves thirteen child views
 * by ID in field order and throws a NullPointerException naming the first missing ID, so an
 * instance exists only when every view is present. Screen code reads and fills the inputs through
 * the public fields and gets the root from getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code LayoutIds.contactForm} layout.
 */
public final class ContactFormBinding implements ViewBinding {
    /**
     * The form root, set from the view passed to bind and returned by getRoot.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final OpEditText firstNameInput;
    @NonNull
    public final OpEditText lastNameInput;
    @NonNull
    public final OpEditText emailInput;
    @NonNull
    public final OpEditText phoneInput;
    @NonNull
    public final OpEditText addressInput;
    @NonNull
    public final OpEditText cityInput;
    @NonNull
    public final OpEditText postalCodeInput;
    @NonNull
    public final OpEditText countryInput;
    @NonNull
    public final OpEditText provinceInput;
    @NonNull
    public final OpEditText nipInput;
    @NonNull
    public final OpEditText regonInput;
    /**
     * Exposed as formLayout but resolved from the contentLayout ID, which CompanyFormBinding
     * exposes as contentLayout.
     */
    @NonNull
    public final LinearLayout formLayout;
    /**
     * Resolved from the actionButton ID, shared with the buttons of the other form bindings.
     */
    @NonNull
    public final OpButton saveButton;

    /**
     * Private, so instances come only from bind, once every lookup has found its view.
     */
    private ContactFormBinding(
            @NonNull LinearLayout root,
            @NonNull OpEditText firstNameInput,
            @NonNull OpEditText lastNameInput,
            @NonNull OpEditText emailInput,
            @NonNull OpEditText phoneInput,
            @NonNull OpEditText addressInput,
            @NonNull OpEditText cityInput,
            @NonNull OpEditText postalCodeInput,
            @NonNull OpEditText countryInput,
            @NonNull OpEditText provinceInput,
            @NonNull OpEditText nipInput,
            @NonNull OpEditText regonInput,
            @NonNull LinearLayout formLayout,
            @NonNull OpButton saveButton) {
        this.root = root;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.cityInput = cityInput;
        this.postalCodeInput = postalCodeInput;
        this.countryInput = countryInput;
        this.provinceInput = provinceInput;
        this.nipInput = nipInput;
        this.regonInput = regonInput;
        this.formLayout = formLayout;
        this.saveButton = saveButton;
    }

    @NonNull
    public static ContactFormBinding bind(@NonNull View view) {
        // Reused for each lookup, so the failure message names the ID being resolved when the
        // lookup failed.
        int id;

        id = MiscResIds.firstNameInput;
        OpEditText firstNameInput = ViewBindings.findChildViewById(view, id);
        if (firstNameInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.lastNameInput;
        OpEditText lastNameInput = ViewBindings.findChildViewById(view, id);
        if (lastNameInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.emailInput;
        OpEditText emailInput = ViewBindings.findChildViewById(view, id);
        if (emailInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.phoneInput;
        OpEditText phoneInput = ViewBindings.findChildViewById(view, id);
        if (phoneInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.addressInput;
        OpEditText addressInput = ViewBindings.findChildViewById(view, id);
        if (addressInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.cityInput;
        OpEditText cityInput = ViewBindings.findChildViewById(view, id);
        if (cityInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.postalCodeInput;
        OpEditText postalCodeInput = ViewBindings.findChildViewById(view, id);
        if (postalCodeInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.countryInput;
        OpEditText countryInput = ViewBindings.findChildViewById(view, id);
        if (countryInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.provinceInput;
        OpEditText provinceInput = ViewBindings.findChildViewById(view, id);
        if (provinceInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.nipInput;
        OpEditText nipInput = ViewBindings.findChildViewById(view, id);
        if (nipInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.regonInput;
        OpEditText regonInput = ViewBindings.findChildViewById(view, id);
        if (regonInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The field name and the ID differ here: contentLayout fills formLayout, and below,
        // actionButton fills saveButton.
        id = MiscResIds.contentLayout;
        LinearLayout formLayout = ViewBindings.findChildViewById(view, id);
        if (formLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.actionButton;
        OpButton saveButton = ViewBindings.findChildViewById(view, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root must be a LinearLayout; otherwise this cast throws ClassCastException after all
        // the lookups have succeeded.
        return new ContactFormBinding(
                (LinearLayout) view,
                firstNameInput,
                lastNameInput,
                emailInput,
                phoneInput,
                addressInput,
                cityInput,
                postalCodeInput,
                countryInput,
                provinceInput,
                nipInput,
                regonInput,
                formLayout,
                saveButton);
    }

    @NonNull
    public static ContactFormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.contactForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the root typed as LinearLayout.
        return root;
    }
}
