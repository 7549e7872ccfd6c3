/*
 * Binds a layout of a frame and a toolbar whose root is a LinearLayout, unlike the other bindings
 * here, which use a RelativeLayout. inflate inflates LayoutRes.toolbarFrame and passes the result
 * to bind. bind requires both children, searching for the frame first.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.IdRes;
import resources.LayoutRes;

public final class ToolbarFrameBinding implements ViewBinding {
    private final LinearLayout root;

    public final FrameLayout frame;

    public final Toolbar toolbar;

    private ToolbarFrameBinding(LinearLayout root, FrameLayout frame, Toolbar toolbar) {
        this.root = root;
        this.frame = frame;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    public static ToolbarFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; a true attachToParent triggers addView here and therefore needs
     * a non-null parent.
     */
    public static ToolbarFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.toolbarFrame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The frame is looked up under IdRes.frame, not the numbered frame ids used by the other
     * bindings. A missing frame stops the search before the toolbar lookup.
     */
    public static ToolbarFrameBinding bind(View view) {
        int id;
        id = IdRes.frame;
        FrameLayout frame = ViewBindings.findChildViewById(view, id);
        if (frame != null) {
            id = IdRes.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(view, id);
            if (toolbar != null) {
                // The cast requires the root of the inflated layout to be a LinearLayout.
                return new ToolbarFrameBinding((LinearLayout)view, frame, toolbar);
            }
        }
        // id holds IdRes.frame or IdRes.toolbar, whichever was not found, and its resource name
        // becomes the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
