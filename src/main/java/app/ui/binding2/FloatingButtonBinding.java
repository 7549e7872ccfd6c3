/*
 * Binds a layout whose views are inflated directly into an existing container, so the binding's
 * root is that container rather than a view of its own. inflate requires a non-null parent,
 * inflates ColorIds.floating_button into it, and then calls bind on the parent. bind looks up six
 * child views by id in order and throws on the first one that is absent.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.resources4.ColorIds;
import app.resources4.StringIds;

/**
 * View binding for a floating action button with labels; the layout is merged into its parent.
 */
public final class FloatingButtonBinding implements ViewBinding {

    // ---------------------------------------------------------------------
    // 1. Fields
    // ---------------------------------------------------------------------
    private final View rootView;

    /**
     * Each public field is non-null once constructed, as bind calls the constructor only after all
     * six lookups succeed.
     */
    public final FloatingActionButton floatingButton;
    public final TextView            titleLabel;
    public final TextView            subtitleLabel;
    public final View                divider;
    public final LinearLayout        leftContainer;
    public final LinearLayout        rightContainer;

    // ---------------------------------------------------------------------
    // 2. Private constructor
    // ---------------------------------------------------------------------
    private FloatingButtonBinding(
            View rootView,
            FloatingActionButton fab,
            TextView titleLabel,
            TextView subtitleLabel,
            View divider,
            LinearLayout leftContainer,
            LinearLayout rightContainer) {

        // rootView is whatever view bind was given. After inflate this is the parent ViewGroup, so
        // getRoot returns the container, not an inflated child.
        this.rootView       = rootView;
        this.floatingButton = fab;
        this.titleLabel     = titleLabel;
        this.subtitleLabel  = subtitleLabel;
        this.divider        = divider;
        this.leftContainer  = leftContainer;
        this.rightContainer = rightContainer;
    }

    // ---------------------------------------------------------------------
    // 3. Root accessor
    // ---------------------------------------------------------------------
    @Override
    public View getRoot() { return rootView; }

    // ---------------------------------------------------------------------
    // 4. bind(...)
    // ---------------------------------------------------------------------
    public static FloatingButtonBinding bind(View root) {
        // id tracks the current lookup so the error path below can name the first view that was
        // not found; findChildViewById searches root's children, not root itself.
        int id = StringIds.floating_action_button;
        FloatingActionButton fab = ViewBindings.findChildViewById(root, id);
        if (fab != null) {
            id = StringIds.floating_title_label;
            TextView titleLabel = ViewBindings.findChildViewById(root, id);
            if (titleLabel != null) {
                id = StringIds.floating_subtitle_label;
                TextView subtitleLabel = ViewBindings.findChildViewById(root, id);
                if (subtitleLabel != null) {
                    id = StringIds.floating_divider;
                    View divider = ViewBindings.findChildViewById(root, id);
                    if (divider != null) {
                        id = StringIds.floating_left_container;
                        LinearLayout leftContainer = ViewBindings.findChildViewById(root, id);
                        if (leftContainer != null) {
                            id = StringIds.floating_right_container;
                            LinearLayout rightContainer = ViewBindings.findChildViewById(root, id);
                            if (rightContainer != null) {
                                // Reached only when the floating action button, both labels, the
                                // divider and both containers were found.
                                return new FloatingButtonBinding(
                                        root, fab, titleLabel, subtitleLabel, divider,
                                        leftContainer, rightContainer);
                            }
                        }
                    }
                }
            }
        }
        // Example: if the button and both labels are found but the divider is not, id still holds
        // StringIds.floating_divider and the message carries that resource's full
        // package:type/entry name.
        String res = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(res));
    }

    // ---------------------------------------------------------------------
    // 5. inflate(...)
    // ---------------------------------------------------------------------
    public static FloatingButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Checked first so that a null parent fails here with the message parent, before any
        // inflation happens.
        if (parent == null) throw new NullPointerException("parent");
        // The two-argument inflate attaches the inflated views to parent, because attachToRoot
        // defaults to true when parent is non-null. That is why bind is then called on parent
        // rather than on the return value.
        inflater.inflate(ColorIds.floating_button, parent);
        return bind(parent);
    }
}
