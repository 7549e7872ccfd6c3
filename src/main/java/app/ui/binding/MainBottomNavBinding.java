/*
 * Wraps an already inflated bottom-navigation layout whose root is a LinearLayout. There is no
 * inflate method, so callers inflate the layout themselves and pass its root to bind. bind looks
 * up the bottom navigation view, its indicator and the content frame in that order. It either
 * returns them in a binding or throws naming the first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.MiscResIds;
import com.talronor.erpxt.mbr.ui.dashboard.OpBottomNavigationViewIndicator;
import com.talronor.erpxt.mbr.ui.dashboard.OpMainBottomNavigationView;

public final class MainBottomNavBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final OpBottomNavigationViewIndicator navIndicator;

    @NonNull
    public final FrameLayout contentContainer;

    @NonNull
    public final OpMainBottomNavigationView bottomNavigation;

    /**
     * Parameter order differs from field declaration order; bind passes its arguments in this
     * constructor's order, navigation view first.
     */
    private MainBottomNavBinding(@NonNull LinearLayout rootView,
            @NonNull OpMainBottomNavigationView bottomNavigation,
            @NonNull OpBottomNavigationViewIndicator navIndicator,
            @NonNull FrameLayout contentContainer) {
        this.rootView = rootView;
        this.bottomNavigation = bottomNavigation;
        this.navIndicator = navIndicator;
        this.contentContainer = contentContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainBottomNavBinding bind(@NonNull View rootView) {
        // Each step reassigns id before searching, so the failure path reports the view that was
        // absent, e.g. MiscResIds.navIndicator when only the navigation view is found.
        int id = MiscResIds.bottomNavigation;
        OpMainBottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation != null) {
            id = MiscResIds.navIndicator;
            OpBottomNavigationViewIndicator navIndicator = ViewBindings.findChildViewById(rootView, id);
            if (navIndicator != null) {
                id = MiscResIds.contentContainer;
                FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
                if (contentContainer != null) {
                    // Reached only after all three lookups succeed; the root must be a
                    // LinearLayout or this cast throws ClassCastException.
                    return new MainBottomNavBinding((LinearLayout) rootView,
                            bottomNavigation, navIndicator, contentContainer);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
