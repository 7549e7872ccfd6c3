/*
 * Binds a LinearLayout-rooted input row that holds an OpEditText, an OpTextInputLayout and an
 * OpSpinnerOnEditText. It has the same shape as SpinnerInputBinding and shares that class's
 * MiscResIds.inputEditText id for the edit text. It looks up the layout and spinner under
 * secondaryInputLayout and secondarySpinnerEdit instead. bind checks the three ids in order and
 * throws a NullPointerException naming the first one that is absent.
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

public final class SecondarySpinnerInputBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final OpEditText editText;

    public final OpTextInputLayout inputLayout;

    public final OpSpinnerOnEditText spinnerEdit;

    private SecondarySpinnerInputBinding(LinearLayout rootView, OpEditText editText,
            OpTextInputLayout inputLayout, OpSpinnerOnEditText spinnerEdit) {
        this.rootView = rootView;
        this.editText = editText;
        this.inputLayout = inputLayout;
        this.spinnerEdit = spinnerEdit;
    }

    public static SecondarySpinnerInputBinding bind(View rootView) {
        // Holds the id being tested, so on failure it names that view. For example, it holds
        // MiscResIds.secondarySpinnerEdit when the first two views were found but the spinner was
        // not.
        int id;
        id = MiscResIds.inputEditText;
        OpEditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText != null) {
            id = MiscResIds.secondaryInputLayout;
            OpTextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout != null) {
                id = MiscResIds.secondarySpinnerEdit;
                OpSpinnerOnEditText spinnerEdit = ViewBindings.findChildViewById(rootView, id);
                if (spinnerEdit != null) {
                    // The LinearLayout cast runs last, after all three lookups succeed, so a wrong
                    // root class shows up as ClassCastException only when every child is present.
                    return new SecondarySpinnerInputBinding((LinearLayout) rootView, editText, inputLayout, spinnerEdit);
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
