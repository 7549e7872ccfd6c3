/*
 * Binds an already inflated NIP entry form with a LinearLayout root. It gives typed access to the
 * title, the NIP prefix picker, the NIP, name, street, city, postcode, phone and email inputs, a
 * VAT switch, a hint and two surrounding layouts. There is no inflate method here, so callers
 * inflate the layout and pass its root to bind. bind performs thirteen lookups in a fixed order,
 * each nested inside the previous success. It builds the binding only when all thirteen return a
 * view, and otherwise throws with the resource name of the first view not found.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSwitch;
import com.talronor.erpxt.base.ui.controls.OpTextView;
import com.talronor.erpxt.mbr.ui.common.BottomSheetNipPrefixSpinner;

public final class NipFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final BottomSheetNipPrefixSpinner nipPrefixSpinner;

    @NonNull
    public final OpEditText nipEditText;

    @NonNull
    public final OpEditText nameEditText;

    @NonNull
    public final OpEditText streetEditText;

    @NonNull
    public final OpEditText cityEditText;

    @NonNull
    public final OpEditText postCodeEditText;

    @NonNull
    public final OpEditText phoneEditText;

    @NonNull
    public final OpEditText emailEditText;

    @NonNull
    public final OpSwitch vatSwitch;

    /**
     * The only plain TextView among the text fields; the title and other labels in this package
     * use OpTextView.
     */
    @NonNull
    public final TextView hintView;

    @NonNull
    public final OpTextView titleView;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Parameter order follows the lookup order in bind, not the field declaration order. Adding a
     * view means changing both this signature and the single call in bind, and since many
     * parameters share the type OpEditText, a swapped pair still compiles but binds the wrong
     * inputs.
     */
    private NipFormBinding(@NonNull LinearLayout rootView, @NonNull OpTextView titleView,
            @NonNull OpEditText nipEditText, @NonNull LinearLayout formLayout,
            @NonNull OpEditText nameEditText, @NonNull OpEditText streetEditText,
            @NonNull OpEditText cityEditText, @NonNull OpEditText postCodeEditText,
            @NonNull BottomSheetNipPrefixSpinner nipPrefixSpinner, @NonNull OpEditText phoneEditText,
            @NonNull OpEditText emailEditText, @NonNull OpSwitch vatSwitch,
            @NonNull TextView hintView, @NonNull RelativeLayout contentLayout) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.nipEditText = nipEditText;
        this.formLayout = formLayout;
        this.nameEditText = nameEditText;
        this.streetEditText = streetEditText;
        this.cityEditText = cityEditText;
        this.postCodeEditText = postCodeEditText;
        this.nipPrefixSpinner = nipPrefixSpinner;
        this.phoneEditText = phoneEditText;
        this.emailEditText = emailEditText;
        this.vatSwitch = vatSwitch;
        this.hintView = hintView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NipFormBinding bind(@NonNull View rootView) {
        // The chain starts from the title; because id is updated before each search, a missing
        // view anywhere in the chain leaves its own id behind for the error message.
        int id = MiscResIds.title;
        OpTextView titleView = ViewBindings.findChildViewById(rootView, id);
        if (titleView != null) {
            id = MiscResIds.nipInput;
            OpEditText nipEditText = ViewBindings.findChildViewById(rootView, id);
            if (nipEditText != null) {
                // Resource names and field names differ here and below: formContainer is stored as
                // formLayout, nipPrefix as nipPrefixSpinner and hintText as hintView. Trace a
                // field back to the layout by the MiscResIds constant, not by the field name.
                id = MiscResIds.formContainer;
                LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
                if (formLayout != null) {
                    id = MiscResIds.nameInput;
                    OpEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
                    if (nameEditText != null) {
                        id = MiscResIds.streetInput;
                        OpEditText streetEditText = ViewBindings.findChildViewById(rootView, id);
                        if (streetEditText != null) {
                            id = MiscResIds.cityInput;
                            OpEditText cityEditText = ViewBindings.findChildViewById(rootView, id);
                            if (cityEditText != null) {
                                id = MiscResIds.postCodeInput;
                                OpEditText postCodeEditText = ViewBindings.findChildViewById(rootView, id);
                                if (postCodeEditText != null) {
                                    // The prefix picker is sought after the postcode input even
                                    // though its field is declared second. When several views are
                                    // missing, the error reports the one earliest in this chain,
                                    // not in field order.
                                    id = MiscResIds.nipPrefix;
                                    BottomSheetNipPrefixSpinner nipPrefixSpinner = ViewBindings.findChildViewById(rootView, id);
                                    if (nipPrefixSpinner != null) {
                                        id = MiscResIds.phoneInput;
                                        OpEditText phoneEditText = ViewBindings.findChildViewById(rootView, id);
                                        if (phoneEditText != null) {
                                            id = MiscResIds.emailInput;
                                            OpEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
                                            if (emailEditText != null) {
                                                id = MiscResIds.vatSwitch;
                                                OpSwitch vatSwitch = ViewBindings.findChildViewById(rootView, id);
                                                if (vatSwitch != null) {
                                                    // The hint lookup is typed as TextView, so the view
                                                    // with this id only needs to be a TextView or a
                                                    // subclass of it.
                                                    id = MiscResIds.hintText;
                                                    TextView hintView = ViewBindings.findChildViewById(rootView, id);
                                                    if (hintView != null) {
                                                        id = MiscResIds.contentLayout;
                                                        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (contentLayout != null) {
                                                            // Reached only after all thirteen views were found;
                                                            // the root cast throws ClassCastException if the
                                                            // layout root is not a LinearLayout.
                                                            return new NipFormBinding((LinearLayout) rootView,
                                                                    titleView, nipEditText, formLayout,
                                                                    nameEditText, streetEditText, cityEditText,
                                                                    postCodeEditText, nipPrefixSpinner,
                                                                    phoneEditText, emailEditText, vatSwitch,
                                                                    hintView, contentLayout);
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
        // For example, if the layout lacks the email input but has every view before it, id equals
        // MiscResIds.emailInput here, and the exception text ends with that view's full resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
