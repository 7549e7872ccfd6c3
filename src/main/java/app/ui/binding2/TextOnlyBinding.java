/*
 * Binds the text_only layout, whose LinearLayout root contains one OpTextView under the label ID.
 * Inflating ends in bind, which throws a NullPointerException naming the label ID if that view is
 * absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpTextView;

import resources4.R;

public final class TextOnlyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OpTextView label;

    private TextOnlyBinding(@NonNull LinearLayout rootView, @NonNull OpTextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload. Attach is false during inflation and addView is called
     * afterwards when asked, which needs a non-null parent.
     */
    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Only one ID is checked, so any failure message names label.
     */
    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.label;
            OpTextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            // The root is cast after the lookup, so a root that is not a LinearLayout throws
            // ClassCastException instead of the missing-view error.
            return new TextOnlyBinding((LinearLayout) rootView, label);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
