/*
 * Binds a row layout rooted in a RelativeLayout to its icon and two text views. bind looks up
 * iconView, titleView and detailView in that order and reports the first missing one by its
 * resource name. It builds the binding only when all three exist, and it stores the root both as
 * the private root and as containerLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;

public final class RelativeRowBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView detailView;

    /**
     * Not looked up by id: this is the root itself, so it always equals rootView.
     */
    public final RelativeLayout containerLayout;

    private RelativeRowBinding(RelativeLayout rootView, ImageView iconView, TextView titleView,
            TextView detailView, RelativeLayout containerLayout) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.detailView = detailView;
        this.containerLayout = containerLayout;
    }

    public static RelativeRowBinding bind(View rootView) {
        // Tracks the last attempted id. For example, if iconView was found but titleView is
        // absent, it still holds MiscResIds.titleView when the throw builds its message.
        int id;
        id = MiscResIds.iconView;
        ImageView iconView = ViewBindings.findChildViewById(rootView, id);
        if (iconView != null) {
            id = MiscResIds.titleView;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView != null) {
                id = MiscResIds.detailView;
                TextView detailView = ViewBindings.findChildViewById(rootView, id);
                if (detailView != null) {
                    // The root is cast twice, once for rootView and once for containerLayout. A
                    // root that is not a RelativeLayout throws ClassCastException only after all
                    // three child views were found.
                    return new RelativeRowBinding((RelativeLayout) rootView, iconView, titleView, detailView, (RelativeLayout) rootView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
