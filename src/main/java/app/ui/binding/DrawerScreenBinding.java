/*
 * Binds the drawer screen layout, whose root must be a DrawerLayout, to typed fields for its
 * floating action button, overlay view, coordinator layout and bottom bar, plus a nested binding
 * for the content area. bind checks five child ids in a fixed order and stops at the first one
 * that is missing. inflate and inflateWithParent create the layout from LayoutIds.drawerScreen and
 * hand its root to bind. The root is exposed through getRoot and also as drawerLayout, and both
 * hold the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DrawerScreenBinding implements ViewBinding {

    /**
     * Same object as drawerLayout, because bind passes the cast root for both arguments.
     */
    private final DrawerLayout rootView;

    public final DrawerLayout drawerLayout;

    public final View overlayView;

    public final StatusBarContainerBinding contentBinding;

    public final CoordinatorLayout coordinatorLayout;

    public final RelativeLayout bottomBar;

    public final FloatingActionButton fab;

    /**
     * Takes fab second, ahead of drawerLayout, which differs from the field order, so callers must
     * follow this parameter order.
     */
    private DrawerScreenBinding(DrawerLayout rootView, FloatingActionButton fab,
            DrawerLayout drawerLayout, View overlayView, StatusBarContainerBinding contentBinding,
            CoordinatorLayout coordinatorLayout, RelativeLayout bottomBar) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.overlayView = overlayView;
        this.contentBinding = contentBinding;
        this.coordinatorLayout = coordinatorLayout;
        this.bottomBar = bottomBar;
        this.fab = fab;
    }

    public static DrawerScreenBinding bind(View rootView) {
        // Holds the id of the lookup in progress so the failure path can name the absent view. For
        // example, if fab was found but overlayView was not, it holds MiscResIds.overlayView.
        int id;
        id = MiscResIds.fab;
        FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
        if (fab != null) {
            // The cast runs only after fab was found. A root that is not a DrawerLayout but has a
            // fab throws ClassCastException, while one without a fab gets the missing-view error
            // instead.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            id = MiscResIds.overlayView;
            View overlayView = ViewBindings.findChildViewById(rootView, id);
            if (overlayView != null) {
                id = MiscResIds.contentView;
                View contentBindingView = ViewBindings.findChildViewById(rootView, id);
                if (contentBindingView != null) {
                    // The content view is bound through its own binding class as soon as it is
                    // found, before coordinatorLayout is checked, so any exception from that call
                    // propagates before the later ids are examined.
                    StatusBarContainerBinding contentBinding = StatusBarContainerBinding.bind(contentBindingView);
                    id = MiscResIds.coordinatorLayout;
                    CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
                    if (coordinatorLayout != null) {
                        id = MiscResIds.bottomBar;
                        RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
                        if (bottomBar != null) {
                            return new DrawerScreenBinding(drawerLayout, fab, drawerLayout, overlayView, contentBinding, coordinatorLayout, bottomBar);
                        }
                    }
                }
            }
        }
        // getResourceName throws Resources.NotFoundException if id is not known to the root's
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DrawerScreenBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so the root is not attached and gets no layout parameters
        // from a parent.
        return inflateWithParent(inflater, null, false);
    }

    public static DrawerScreenBinding inflateWithParent(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, the root is added by
        // addView instead, which needs a non-null parent.
        View root = inflater.inflate(LayoutIds.drawerScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public DrawerLayout getRoot() {
        return rootView;
    }
}
