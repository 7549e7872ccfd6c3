/*
 * Binds a LinearLayout-rooted input row to its OpEditText, OpTextInputLayout and
 * OpSpinnerOnEditText, found under inputEditText, inputLayout and spinnerEdit.
 * SectionLayoutBinding builds one of these from its sixth included view. bind checks the ids in
 * that order and builds the binding only when all three exist. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinnerOnEditText;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

public final class SpinnerInputBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final OpEditText editText;

    public final OpTextInputLayout inputLayout;

    public final OpSpinnerOnEditText spinnerEdit;

    private SpinnerInputBinding(LinearLayout rootView, OpEditText editText,
            OpTextInputLayout inputLayout, OpSpinnerOnEditText spinnerEdit) {
        this.rootView = rootView;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.spinnerEdit = spinnerEdit;
    }

    public static SpinnerInputBinding bind(View rootView) {
        // Set before each lookup, so a missing inputLayout, for example, leaves id equal to
        // MiscResIds.inputLayout for the error message.
        int id;
        id = MiscResIds.inputEditText;
        OpEditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = MiscResIds.inputLayout;
            OpTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout != null) {
                id = MiscResIds.spinnerEdit;
                OpSpinnerOnEditText spinnerEdit = ViewBindings.findChildViewById(rootView, id);
                if (spinnerEdit != null) {
                    // The root cast comes after the lookups, so a wrong root class is reported as
                    // ClassCastException only once all three children exist.
                    return new SpinnerInputBinding((LinearLayout) rootView, editText, inputLayout, spinnerEdit);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
