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

/**
 * View binding for a list screen with a header, toolbar, empty state, progress bar and list. All
 * five child views are required.
 */
public final class EmptyStateListBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout contentLayout;

    public final EmptyStateView emptyState;

    public final RelativeLayout headerLayout;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final LinearLayout toolbarLayout;

    private EmptyStateListBinding(ConstraintLayout rootView2, ConstraintLayout contentLayout2, RelativeLayout headerLayout2, LinearLayout toolbarLayout2, EmptyStateView emptyState2, ProgressBar progressBar2, RecyclerView recyclerView2) {
        this.rootView = rootView2;
        this.contentLayout = contentLayout2;
        this.headerLayout = headerLayout2;
        this.toolbarLayout = toolbarLayout2;
        this.emptyState = emptyState2;
        this.progressBar = progressBar2;
        this.recyclerView = recyclerView2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Only the three-argument form exists. With attachToParent true the parent must be non-null,
     * because the root is added by hand.
     */
    public static EmptyStateListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(ColorIds.emptyStateList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyStateListBinding bind(View rootView2) {
        // contentLayout and rootView are the same object. The cast precedes the lookups, so a root
        // that is not a ConstraintLayout fails before any missing-view check.
        ConstraintLayout contentLayout2 = (ConstraintLayout) rootView2;
        int id = StringIds.headerLayout;
        RelativeLayout headerLayout2 = ViewBindings.findChildViewById(rootView2, id);
        if (headerLayout2 != null) {
            int id2 = StringIds.toolbarLayout;
            LinearLayout toolbarLayout2 = ViewBindings.findChildViewById(rootView2, id2);
            if (toolbarLayout2 != null) {
                int id3 = StringIds.statusView;
                // The empty state view is found under the statusView id, the same id
                // DetailCardBinding uses for its badge layout.
                EmptyStateView emptyState2 = ViewBindings.findChildViewById(rootView2, id3);
                if (emptyState2 != null) {
                    int id4 = StringIds.progressBar;
                    ProgressBar progressBar2 = ViewBindings.findChildViewById(rootView2, id4);
                    if (progressBar2 != null) {
                        int id5 = StringIds.recyclerView;
                        RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView2, id5);
                        if (recyclerView2 != null) {
                            return new EmptyStateListBinding((ConstraintLayout) rootView2, contentLayout2, headerLayout2, toolbarLayout2, emptyState2, progressBar2, recyclerView2);
                        }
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
        // id holds the first missing view's id, checked in the order header, toolbar, status view,
        // progress bar, recycler.
        String missingId = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
