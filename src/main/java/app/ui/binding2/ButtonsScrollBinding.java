/*
 * Binds the buttons_scroll layout: a new view is inflated, or an already inflated one is handed
 * in, and then each required child is looked up by ID and stored in a final public field. Both
 * inflate overloads end in bind. bind is the only place the fields are filled and the only caller
 * of the private constructor. If a lookup finds nothing, the sequence stops with a
 * NullPointerException that names the absent ID, so a returned instance holds only non-null views.
 * The root must be a RelativeLayout, because bind casts it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources4.R;

/**
 * An instance is fixed once built: it keeps the view references it was given and never searches
 * the hierarchy again, so views swapped into the layout later are not seen through these fields.
 */
public final class ButtonsScrollBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final Button cancelButton;

    @NonNull
    public final Button confirmButton;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final LinearLayout contentRow;

    @NonNull
    public final TextView messageText;

    /**
     * Refers to the same object as the root; bind gets it by casting the root, not by an ID
     * lookup.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout toolbarLayout;

    private ButtonsScrollBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
                                 @NonNull Button cancelButton, @NonNull Button confirmButton,
                                 @NonNull LinearLayout buttonRow, @NonNull LinearLayout contentRow,
                                 @NonNull TextView messageText, @NonNull RelativeLayout contentLayout,
                                 @NonNull ScrollView scrollView, @NonNull LinearLayout footerLayout,
                                 @NonNull LinearLayout toolbarLayout) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.buttonRow = buttonRow;
        this.contentRow = contentRow;
        this.messageText = messageText;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.footerLayout = footerLayout;
        this.toolbarLayout = toolbarLayout;
    }

    /**
     * Returns the view that was passed to bind, typed as RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is attached
     * to nothing.
     */
    @NonNull
    public static ButtonsScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is still passed to the inflater so that it can build layout params for the root,
     * but attach is false there; the view is added by hand afterwards only when asked. When
     * attachToParent is true, parent must be non-null, because addView is called on it directly.
     */
    @NonNull
    public static ButtonsScrollBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.buttons_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required IDs in a fixed order and records each ID before its lookup, so the
     * failure path knows which one was absent. For example, if both cancelButton and messageText
     * are missing, the exception names cancelButton's resource, because it is checked first.
     */
    @NonNull
    public static ButtonsScrollBinding bind(@NonNull View rootView) {
        int id;
        // The throw below can only be reached by a break out of this labelled block; a pass that
        // finds every view returns from inside it.
        missingId:
        {
            id = R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.cancelButton;
            Button cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            id = R.id.confirmButton;
            Button confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.buttonRow;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = R.id.contentRow;
            LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
            if (contentRow == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The lookup helper searches below the root, not the root itself, so the root is
            // reached by a cast instead; a root of any other type fails here with
            // ClassCastException.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.footerLayout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.toolbarLayout;
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            return new ButtonsScrollBinding((RelativeLayout) rootView, titleText,
                    cancelButton, confirmButton, buttonRow, contentRow, messageText, contentLayout,
                    scrollView, footerLayout, toolbarLayout);
        }
        // At this point id holds the last ID assigned, which is the one whose lookup failed;
        // getResourceName turns it into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
