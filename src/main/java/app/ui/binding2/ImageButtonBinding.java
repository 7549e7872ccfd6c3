/*
 * Binds an already inflated view to its close ImageButton and label TextView. There is no inflate
 * method, so the layout has to be inflated or included elsewhere and its root passed to bind. If
 * an ID is missing, bind throws a NullPointerException that names it.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources4.R;

/**
 * The root is a ConstraintLayout, and getRoot returns that type directly.
 */
public final class ImageButtonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView labelText;

    private ImageButtonBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton closeButton,
                               @NonNull TextView labelText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * closeButton is checked before labelText, so if both are missing the message names
     * closeButton's ID.
     */
    @NonNull
    public static ImageButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.closeButton;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // both children were found.
            return new ImageButtonBinding((ConstraintLayout) rootView, closeButton, labelText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
