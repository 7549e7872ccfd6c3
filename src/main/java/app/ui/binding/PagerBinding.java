/*
 * Holds a layout made of a LinearLayout root with a ViewPager2 child. inflate creates the layout
 * and passes its root to bind. bind casts the root, finds the pager by id, and throws if the pager
 * is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * The same object as rootView; both come from the cast in bind.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ViewPager2 pager;

    private PagerBinding(@NonNull LinearLayout rootView,
                         @NonNull LinearLayout contentLayout,
                         @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached, and attachToParent true with a null parent
        // throws NullPointerException at addView.
        View root = inflater.inflate(LayoutIds.pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerBinding bind(@NonNull View rootView) {
        // A missing pager breaks out to the error below.
        int id;
        missingId:
        {
            // The cast comes before the pager lookup, so a non-LinearLayout root throws
            // ClassCastException, not the missing-view error.
            LinearLayout contentLayout = (LinearLayout) rootView;
            id = MiscResIds.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new PagerBinding((LinearLayout) rootView, contentLayout, pager);
        }
        // The pager is the only lookup, so id always holds the pager id when this line is reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
