/*
 * Binds a LinearLayout-rooted layout that must contain one OpEditText under MiscResIds.editText.
 * bind looks it up and throws a NullPointerException naming that id if it is absent; otherwise it
 * wraps the root and the field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

import com.talronor.erpxt.base.ui.controls.OpEditText;

public final class EditTextLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final OpEditText editText;

    private EditTextLayoutBinding(LinearLayout rootView, OpEditText editText) {
        this.rootView = rootView;
        this.editText = editText;
    }

    public static EditTextLayoutBinding bind(View rootView) {
        int id = MiscResIds.editText;
        OpEditText editText = ViewBindings.findChildViewById(rootView, id);
        if (editText == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The root is cast only after the edit text is found, so a root of another class fails
        // here with ClassCastException rather than with the missing-view error.
        return new EditTextLayoutBinding((LinearLayout) rootView, editText);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
