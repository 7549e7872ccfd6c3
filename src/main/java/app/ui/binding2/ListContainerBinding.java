/*
 * Binds the ColorIds.listContainer layout: a LinearLayout root holding a footer include, wrapped
 * in its own ImageButtonBinding, and a RecyclerView. The one-argument inflate delegates with no
 * parent and no attaching. The three-argument form inflates, adds the root to parent when asked,
 * and calls bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.resources4.ColorIds;
import app.resources4.StringIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListContainerBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageButtonBinding footerInclude;

    /**
     * This is the root itself, not a child; bind casts rootView into it.
     */
    public final LinearLayout listContainer;

    public final RecyclerView recyclerView;

    private ListContainerBinding(LinearLayout rootView, ImageButtonBinding footerInclude, LinearLayout listContainer, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.footerInclude = footerInclude;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ListContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here, so parent only supplies layout params; addView attaches when
        // asked, and only then is parent dereferenced.
        View root = inflater.inflate(ColorIds.listContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListContainerBinding bind(View rootView) {
        LinearLayout listContainer = (LinearLayout) rootView;
        int id = StringIds.footerLayout;
        View footerInclude = ViewBindings.findChildViewById(rootView, id);
        if (footerInclude != null) {
            // The footer goes to ImageButtonBinding.bind before the recycler is looked up, so
            // anything that call throws surfaces ahead of a missing-recycler error.
            ImageButtonBinding footerBinding = ImageButtonBinding.bind(footerInclude);
            int id2 = StringIds.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id2);
            if (recyclerView != null) {
                return new ListContainerBinding((LinearLayout) rootView, footerBinding, listContainer, recyclerView);
            }
            // Only the recycler can be missing at this point. If the footer is absent, id keeps
            // StringIds.footerLayout instead.
            id = id2;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
