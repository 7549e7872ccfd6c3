/*
 * Binds a note layout whose root LinearLayout contains an OpEditText. bind finds that field by id
 * and throws a NullPointerException with the id's resource name if it is absent. The root is
 * stored twice, as rootView and as container, so both fields refer to the same view.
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
 * View binding for the note edit layout
 */
public final class NoteEditBinding implements ViewBinding {
    
    private final LinearLayout rootView;
    public final OpEditText noteEdit;
    public final LinearLayout container;
    
    private NoteEditBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout container,
            @NonNull OpEditText noteEdit) {
        this.rootView = root;
        this.container = container;
        this.noteEdit = noteEdit;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    @NonNull
    public static NoteEditBinding bind(@NonNull View rootView) {
        int i;
        // The cast runs before the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException even when the note field exists.
        missingId: {
            // The root view IS the container (LinearLayout)
            LinearLayout container = (LinearLayout) rootView;

            // Get the noteEdit using OpEditText type
            i = MiscResIds.noteEdit;
            OpEditText noteEdit = ViewBindings.findChildViewById(rootView, i);
            if (noteEdit == null) {
                break missingId;
            }

            return new NoteEditBinding(container, container, noteEdit);
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(i)));
    }
}
