/*
 * Binds a layout with two buttons and a progress view: the first button, a frame holding the
 * second button, and the progress view, under a RelativeLayout root. inflate inflates
 * LayoutRes.dualButton and calls bind, which searches for the five children in order. Construction
 * happens only after every lookup succeeds. A missing child ends the search and raises an
 * exception naming its id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.documentscannerlib.ui.controls.ProgressView;

import resources.IdRes;
import resources.LayoutRes;

public final class DualButtonBinding implements ViewBinding {
    private final RelativeLayout root;

    public final LinearLayout layout;

    public final Button firstButton;

    public final FrameLayout frame;

    /**
     * Found under IdRes.button, the same id ButtonProgressBinding uses for its button.
     */
    public final Button secondButton;

    public final ProgressView progress;

    private DualButtonBinding(RelativeLayout root, LinearLayout layout, Button firstButton, FrameLayout frame,
                              Button secondButton, ProgressView progress) {
        this.root = root;
        this.layout = layout;
        this.firstButton = firstButton;
        this.frame = frame;
        this.secondButton = secondButton;
        this.progress = progress;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates without a parent or attaching, so the root carries no container layout parameters.
     */
    public static DualButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent is handled here by addView rather than by the inflater, so a true value needs
     * a non-null parent.
     */
    public static DualButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.dualButton, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Searches run in the order layout, firstButton, frame, secondButton, progress, and each one
     * first sets id. A layout lacking its second button therefore stops at IdRes.button and
     * reports that name.
     */
    public static DualButtonBinding bind(View view) {
        int id;
        id = IdRes.layout;
        LinearLayout layout = ViewBindings.findChildViewById(view, id);
        if (layout != null) {
            // The first button uses IdRes.firstButton2, while CropBinding's first button uses
            // IdRes.firstButton.
            id = IdRes.firstButton2;
            Button firstButton = ViewBindings.findChildViewById(view, id);
            if (firstButton != null) {
                // Shares IdRes.frame4 with ButtonProgressBinding's frame.
                id = IdRes.frame4;
                FrameLayout frame = ViewBindings.findChildViewById(view, id);
                if (frame != null) {
                    id = IdRes.button;
                    Button secondButton = ViewBindings.findChildViewById(view, id);
                    if (secondButton != null) {
                        id = IdRes.progress;
                        ProgressView progress = ViewBindings.findChildViewById(view, id);
                        if (progress != null) {
                            return new DualButtonBinding((RelativeLayout)view, layout, firstButton,
                                    frame, secondButton, progress);
                        }
                    }
                }
            }
        }
        // id holds whichever lookup failed first, and its resource name becomes the exception
        // message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
