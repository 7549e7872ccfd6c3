/*
 * Binds the ColorIds.emptyStateList layout, whose root must be a ConstraintLayout, to fields for a
 * header layout, a toolbar layout, an EmptyStateView, a progress bar and a RecyclerView. inflate
 * creates the tree unattached, adds it to the parent when asked, then hands it to bind. bind looks
 * up each child id in a fixed order and fails with a NullPointerException naming the first one
 * missing.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.ColorIds;
import app.resources4.StringIds;

import com.talronor.erpxt.base.ui.lists.EmptyStateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    /**
     * Holds the same object as rootView: bind casts the root once and stores it in both fields.
     */
    public final ConstraintLayout contentLayout;

    public final EmptyStateView emptyState;

    public final RelativeLayout headerLayout;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final LinearLayout toolbarLayout;

    private EmptyStateListBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, RelativeLayout headerLayout, LinearLayout toolbarLayout, EmptyStateView emptyState, ProgressBar progressBar, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.toolbarLayout = toolbarLayout;
        this.emptyState = emptyState;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static EmptyStateListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the inflater derive layout params from parent
        // without adding the view. addView then attaches the root only when asked, and parent is
        // dereferenced only in that case.
        View root = inflater.inflate(ColorIds.emptyStateList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyStateListBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException instead of the missing-view error.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;
        int id = StringIds.headerLayout;
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
        if (headerLayout != null) {
            int id2 = StringIds.toolbarLayout;
            LinearLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id2);
            if (toolbarLayout != null) {
                int id3 = StringIds.statusView;
                // StringIds.statusView is also the badge layout's id in DetailCardBinding. Here
                // the view under that id must be an EmptyStateView, or the assignment fails with
                // ClassCastException.
                EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id3);
                if (emptyState != null) {
                    int id4 = StringIds.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id4);
                    if (progressBar != null) {
                        int id5 = StringIds.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id5);
                        if (recyclerView != null) {
                            return new EmptyStateListBinding((ConstraintLayout) rootView, contentLayout, headerLayout, toolbarLayout, emptyState, progressBar, recyclerView);
                        }
                        // Reaching here means every earlier view exists but the recycler does not,
                        // so id becomes StringIds.recyclerView for the message.
                        id = id5;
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
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
