/*
 * Binds the coordinator_scroll layout, following the same inflate-then-bind path as the other
 * bindings here. The view under contentContainer is taken as a ScrollView, a CoordinatorLayout is
 * found below the root, and an included view is wrapped in a nested ToolbarTitleBinding. If an ID
 * is missing, a NullPointerException names it. The root must be a RelativeLayout.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources4.R;

public final class CoordinatorScrollBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Found under the contentContainer ID, not under an ID named like this field.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ToolbarTitleBinding includedContent;

    private CoordinatorScrollBinding(@NonNull RelativeLayout rootView,
                                     @NonNull CoordinatorLayout coordinatorLayout,
                                     @NonNull ScrollView scrollView,
                                     @NonNull ToolbarTitleBinding includedContent) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.includedContent = includedContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the result is detached and has no parent-derived layout
     * params.
     */
    @NonNull
    public static CoordinatorScrollBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the view is added to it by
     * hand after inflating with attach false.
     */
    @NonNull
    public static CoordinatorScrollBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(R.layout.coordinator_scroll, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CoordinatorScrollBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.coordinatorLayout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            // The generic lookup result is cast to ScrollView when it is assigned. A root whose
            // contentContainer is another type, such as the FrameLayout that
            // CoordinatorFrameBinding expects under the same ID, makes this line throw
            // ClassCastException instead of returning null.
            id = R.id.contentContainer;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.includedContent;
            // Taken as a plain View; only the nested binding looks inside it.
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            ToolbarTitleBinding includedContent = ToolbarTitleBinding.bind(includedView);

            // The root is cast again here, so a root that is not a RelativeLayout fails only after
            // all three lookups have succeeded.
            return new CoordinatorScrollBinding((RelativeLayout) rootView, coordinatorLayout,
                    scrollView, includedContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
