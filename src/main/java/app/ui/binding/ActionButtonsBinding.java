/*
 * Holds typed references to the views of the action-buttons layout, whose root is a
 * ConstraintLayout, so callers reach each button, label, container and icon without repeated
 * lookups. Either inflate overload inflates the layout and passes the new tree to bind. bind looks
 * up every required child by resource id in a fixed order. It returns a fully populated binding,
 * or throws naming the first view it could not find. All fields are final and set once in the
 * private constructor, so a binding only ever describes the tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public final class ActionButtonsBinding implements ViewBinding {
    /**
     * Root of the bound tree, kept private and exposed through getRoot to meet the ViewBinding
     * contract.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final OpTextView leftLabel;

    @NonNull
    public final OpTextView rightLabel;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final ImageView closeIcon;

    private ActionButtonsBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer,
            @NonNull Button primaryButton, @NonNull Button secondaryButton,
            @NonNull OpTextView leftLabel, @NonNull OpTextView rightLabel,
            @NonNull Button cancelButton, @NonNull ImageView closeIcon) {
        this.rootView = rootView;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.cancelButton = cancelButton;
        this.closeIcon = closeIcon;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive layout parameters from
        // parent without adding the view; the add, if wanted, is done by hand just below.
        View layoutView = inflater.inflate(LayoutIds.actionButtons, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(layoutView);
        }
        return bind(layoutView);
    }

    @NonNull
    public static ActionButtonsBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress, so the failure path can
        // report that exact view. For example, if both containers are found but primaryButton is
        // not, id still equals MiscResIds.primaryButton at the throw.
        int id = MiscResIds.leftContainer;
        LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
        if (leftContainer != null) {
            id = MiscResIds.rightContainer;
            LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer != null) {
                id = MiscResIds.primaryButton;
                Button primaryButton = ViewBindings.findChildViewById(rootView, id);
                if (primaryButton != null) {
                    id = MiscResIds.secondaryButton;
                    Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
                    if (secondaryButton != null) {
                        id = MiscResIds.leftLabel;
                        OpTextView leftLabel = ViewBindings.findChildViewById(rootView, id);
                        if (leftLabel != null) {
                            id = MiscResIds.rightLabel;
                            OpTextView rightLabel = ViewBindings.findChildViewById(rootView, id);
                            if (rightLabel != null) {
                                id = MiscResIds.cancelButton;
                                Button cancelButton = ViewBindings.findChildViewById(rootView, id);
                                if (cancelButton != null) {
                                    id = MiscResIds.closeIcon;
                                    ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
                                    if (closeIcon != null) {
                                        // Reached only when all eight children exist; the cast
                                        // throws ClassCastException if the layout's root is not a
                                        // ConstraintLayout.
                                        return new ActionButtonsBinding((ConstraintLayout) rootView,
                                                leftContainer, rightContainer, primaryButton,
                                                secondaryButton, leftLabel, rightLabel, cancelButton,
                                                closeIcon);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full "package:id/name" form for the
        // message, and throws Resources.NotFoundException instead if these resources do not know
        // the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
