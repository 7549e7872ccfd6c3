/*
 * Holds typed references to the views of the company form layout, so screen code can reach its
 * inputs, two spinners and button without looking them up again. A caller either inflates the
 * layout through inflate, which then calls bind, or passes an existing root view straight to bind.
 * bind resolves seventeen child views by resource ID and throws a NullPointerException naming the
 * first ID it cannot find. An instance therefore exists only when every view was found. The views
 * are public final fields, and the root is returned by getRoot.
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
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for the {@code LayoutIds.companyForm} layout.
 */
public final class CompanyFormBinding implements ViewBinding {
    /**
     * The layout root, kept private and returned by getRoot. bind fills it by casting the view it
     * receives to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final OpSpinnerOnEditText typeSpinner;
    @NonNull
    public final OpTextInputLayout typeLayout;
    /**
     * Named submitButton but looked up under the actionButton ID. ContactFormBinding and
     * PasswordSettingsBinding read their buttons from the same ID.
     */
    @NonNull
    public final OpButton submitButton;
    @NonNull
    public final OpEditText codeInput;
    @NonNull
    public final OpEditText nameInput;
    @NonNull
    public final OpEditText descriptionInput;
    @NonNull
    public final OpEditText amountInput;
    @NonNull
    public final OpEditText dateInput;
    @NonNull
    public final OpEditText noteInput;
    @NonNull
    public final OpEditText referenceInput;
    @NonNull
    public final OpTextInputLayout referenceLayout;
    @NonNull
    public final OpEditText valueInput;
    @NonNull
    public final OpEditText taxInput;
    @NonNull
    public final OpSpinnerOnEditText unitSpinner;
    @NonNull
    public final OpEditText priceInput;
    @NonNull
    public final OpEditText totalInput;

    /**
     * Private, so instances come only from bind, after all seventeen lookups have succeeded. It
     * only stores the references it is given.
     */
    private CompanyFormBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout contentLayout,
            @NonNull OpSpinnerOnEditText typeSpinner,
            @NonNull OpTextInputLayout typeLayout,
            @NonNull OpButton submitButton,
            @NonNull OpEditText codeInput,
            @NonNull OpEditText nameInput,
            @NonNull OpEditText descriptionInput,
            @NonNull OpEditText amountInput,
            @NonNull OpEditText dateInput,
            @NonNull OpEditText noteInput,
            @NonNull OpEditText referenceInput,
            @NonNull OpTextInputLayout referenceLayout,
            @NonNull OpEditText valueInput,
            @NonNull OpEditText taxInput,
            @NonNull OpSpinnerOnEditText unitSpinner,
            @NonNull OpEditText priceInput,
            @NonNull OpEditText totalInput) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.typeSpinner = typeSpinner;
        this.typeLayout = typeLayout;
        this.submitButton = submitButton;
        this.codeInput = codeInput;
        this.nameInput = nameInput;
        this.descriptionInput = descriptionInput;
        this.amountInput = amountInput;
        this.dateInput = dateInput;
        this.noteInput = noteInput;
        this.referenceInput = referenceInput;
        this.referenceLayout = referenceLayout;
        this.valueInput = valueInput;
        this.taxInput = taxInput;
        this.unitSpinner = unitSpinner;
        this.priceInput = priceInput;
        this.totalInput = totalInput;
    }

    @NonNull
    public static CompanyFormBinding bind(@NonNull View view) {
        // One variable is reused for every lookup, so each failure branch reports the ID being
        // resolved at that moment.
        int id;

        // A view with the right ID but a different class fails with ClassCastException, not with
        // the null check, because the generic result is cast when it is assigned to a typed local.
        id = MiscResIds.contentLayout; // contentLayout
        LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.typeSpinner; // typeSpinner
        OpSpinnerOnEditText typeSpinner = ViewBindings.findChildViewById(view, id);
        if (typeSpinner == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.typeLayout; // typeLayout
        OpTextInputLayout typeLayout = ViewBindings.findChildViewById(view, id);
        if (typeLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.actionButton; // submitButton
        OpButton submitButton = ViewBindings.findChildViewById(view, id);
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.codeInput; // codeInput
        OpEditText codeInput = ViewBindings.findChildViewById(view, id);
        if (codeInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.nameInput; // nameInput
        OpEditText nameInput = ViewBindings.findChildViewById(view, id);
        if (nameInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.descriptionInput; // descriptionInput
        OpEditText descriptionInput = ViewBindings.findChildViewById(view, id);
        if (descriptionInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.amountInput; // amountInput
        OpEditText amountInput = ViewBindings.findChildViewById(view, id);
        if (amountInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.dateInput; // dateInput
        OpEditText dateInput = ViewBindings.findChildViewById(view, id);
        if (dateInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.noteInput; // noteInput
        OpEditText noteInput = ViewBindings.findChildViewById(view, id);
        if (noteInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.referenceInput; // referenceInput
        OpEditText referenceInput = ViewBindings.findChildViewById(view, id);
        if (referenceInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.referenceLayout; // referenceLayout
        OpTextInputLayout referenceLayout = ViewBindings.findChildViewById(view, id);
        if (referenceLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.valueInput; // valueInput
        OpEditText valueInput = ViewBindings.findChildViewById(view, id);
        if (valueInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.taxInput; // taxInput
        OpEditText taxInput = ViewBindings.findChildViewById(view, id);
        if (taxInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.unitSpinner; // unitSpinner
        OpSpinnerOnEditText unitSpinner = ViewBindings.findChildViewById(view, id);
        if (unitSpinner == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.priceInput; // priceInput
        OpEditText priceInput = ViewBindings.findChildViewById(view, id);
        if (priceInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = MiscResIds.totalInput; // totalInput
        OpEditText totalInput = ViewBindings.findChildViewById(view, id);
        if (totalInput == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The view passed in must itself be a LinearLayout. Any other type throws
        // ClassCastException here, after all the child lookups have passed.
        return new CompanyFormBinding(
                (LinearLayout) view,
                contentLayout,
                typeSpinner,
                typeLayout,
                submitButton,
                codeInput,
                nameInput,
                descriptionInput,
                amountInput,
                dateInput,
                noteInput,
                referenceInput,
                referenceLayout,
                valueInput,
                taxInput,
                unitSpinner,
                priceInput,
                totalInput);
    }

    @NonNull
    public static CompanyFormBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.companyForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
