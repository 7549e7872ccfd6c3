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

    public final LinearLayout listContainer;

    public final RecyclerView recyclerView;

    private ListContainerBinding(LinearLayout rootView2, ImageButtonBinding footerInclude2, LinearLayout listContainer2, RecyclerView recyclerView2) {
        this.rootView = rootView2;
        this.footerInclude = footerInclude2;
        this.listContainer = listContainer2;
        this.recyclerView = recyclerView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ListContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, since the root is added by hand.
     */
    public static ListContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ColorIds.listContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListContainerBinding bind(View rootView2) {
        // listContainer is the root itself. This cast runs before any lookup, so a root of the
        // wrong type fails before the missing-view check.
        LinearLayout listContainer2 = (LinearLayout) rootView2;
        int id = StringIds.footerLayout;
        View footerInclude2 = ViewBindings.findChildViewById(rootView2, id);
        if (footerInclude2 != null) {
            // The footer's own binding runs before the recycler lookup, so an error inside the
            // footer is thrown first.
            ImageButtonBinding footerBinding = ImageButtonBinding.bind(footerInclude2);
            int id2 = StringIds.recyclerView;
            RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView2, id2);
            if (recyclerView2 != null) {
                return new ListContainerBinding((LinearLayout) rootView2, footerBinding, listContainer2, recyclerView2);
            }
            id = id2;
        }
        // id names the footer if it is absent, otherwise the recycler.
        String missingId = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
