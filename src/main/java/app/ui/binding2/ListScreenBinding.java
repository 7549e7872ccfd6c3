/*
 * Binds the ColorIds.listScreen layout to typed fields. The layout is a RelativeLayout root with a
 * list container, add and delete buttons, a footer, a recycler, title and emptyText views and a
 * toolbar include. inflate creates the tree unattached, adds it to the parent when asked, then
 * calls bind. bind checks eight child ids in a fixed order and, as its last step, wraps the
 * toolbar include in ToolbarTitleBinding.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources4.ColorIds;
import app.resources4.StringIds;

import com.talronor.erpxt.base.ui.controls.OpButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final OpButton addButton;

    public final OpButton deleteButton;

    public final TextView emptyText;

    public final LinearLayout footerLayout;

    /**
     * Unlike in ListContainerBinding, listContainer here is a child found by
     * StringIds.listContainer, not the root.
     */
    public final LinearLayout listContainer;

    public final RecyclerView recyclerView;

    /**
     * Wraps the view found under StringIds.toolbarInclude; its own fields come from
     * ToolbarTitleBinding.bind.
     */
    public final ToolbarTitleBinding toolbarInclude;

    public final TextView titleText;

    private ListScreenBinding(RelativeLayout rootView, LinearLayout listContainer, OpButton addButton, OpButton deleteButton, LinearLayout footerLayout, RecyclerView recyclerView, TextView titleText, TextView emptyText, ToolbarTitleBinding toolbarInclude) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.addButton = addButton;
        this.deleteButton = deleteButton;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.emptyText = emptyText;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the three-argument form never
        // dereferences parent on this path.
        return inflate(inflater, null, false);
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater only takes layout params from parent; the addView
        // below does the attaching when asked.
        View root = inflater.inflate(ColorIds.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListScreenBinding bind(View rootView) {
        // The ids are tested in this order: listContainer, addButton, deleteButton, footerLayout,
        // listRecycler, listTitle, listEmptyText, toolbarInclude. Each else branch copies the
        // failing id back into id, so the error at the end names exactly the first missing view.
        int id = StringIds.listContainer;
        LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
        if (listContainer != null) {
            int id2 = StringIds.addButton;
            OpButton addButton = ViewBindings.findChildViewById(rootView, id2);
            if (addButton != null) {
                int id3 = StringIds.deleteButton;
                OpButton deleteButton = ViewBindings.findChildViewById(rootView, id3);
                if (deleteButton != null) {
                    int id4 = StringIds.footerLayout;
                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id4);
                    if (footerLayout != null) {
                        int id5 = StringIds.listRecycler;
                        // The recycler is looked up by StringIds.listRecycler, not by the
                        // StringIds.recyclerView id that ListContainerBinding uses.
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id5);
                        if (recyclerView != null) {
                            int id6 = StringIds.listTitle;
                            TextView titleText = ViewBindings.findChildViewById(rootView, id6);
                            if (titleText != null) {
                                int id7 = StringIds.listEmptyText;
                                TextView emptyText = ViewBindings.findChildViewById(rootView, id7);
                                if (emptyText != null) {
                                    int id8 = StringIds.toolbarInclude;
                                    View toolbarInclude = ViewBindings.findChildViewById(rootView, id8);
                                    if (toolbarInclude != null) {
                                        // The root cast and ToolbarTitleBinding.bind run only
                                        // after all eight views are found. A root that is not a
                                        // RelativeLayout fails here with ClassCastException.
                                        return new ListScreenBinding((RelativeLayout) rootView, listContainer, addButton, deleteButton, footerLayout, recyclerView, titleText, emptyText, ToolbarTitleBinding.bind(toolbarInclude));
                                    }
                                    id = id8;
                                } else {
                                    id = id7;
                                }
                            } else {
                                id = id6;
                            }
                        } else {
                            id = id5;
                        }
                    } else {
                        id = id4;
                    }
                } else {
                    id = id3;
                }
            } else {
                id = id2;
            }
        }
        // For example, if every view is present except the emptyText one, control passes the
        // checks through listTitle and sets id to StringIds.listEmptyText, and the message ends
        // with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
