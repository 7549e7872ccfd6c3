/*
 * Binds the search-list layout: a LinearLayout root holding a search input, a divider and a
 * RecyclerView of items. The inflate overloads inflate the layout and pass the result to bind.
 * bind collects the three children by id and returns them together with the root, or throws naming
 * the first child missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;
import com.talronor.erpxt.base.ui.controls.OpEditText;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as the root view; bind assigns it from rootView itself rather than
     * from a child lookup.
     */
    @NonNull
    public final LinearLayout searchContainer;

    /**
     * Typed only as View, so any view type with the divider id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final OpEditText searchInput;

    private SearchListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout searchContainer,
            @NonNull View divider, @NonNull RecyclerView itemsList,
            @NonNull OpEditText searchInput) {
        this.rootView = rootView;
        this.searchContainer = searchContainer;
        this.divider = divider;
        this.itemsList = itemsList;
        this.searchInput = searchInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root carries no container layout parameters until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View layoutView = inflater.inflate(LayoutIds.searchList, parent, false);
        // Needs a non-null parent whenever attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(layoutView);
        }
        return bind(layoutView);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root that is not a LinearLayout fails with
        // ClassCastException rather than the missing-view message.
        LinearLayout searchContainer = (LinearLayout) rootView;
        int id = MiscResIds.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            id = MiscResIds.itemsList;
            RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
            if (itemsList != null) {
                id = MiscResIds.searchInput;
                OpEditText searchInput = ViewBindings.findChildViewById(rootView, id);
                if (searchInput != null) {
                    // searchContainer and the first argument are the same view cast twice, so
                    // getRoot and searchContainer return one object.
                    return new SearchListBinding((LinearLayout) rootView,
                            searchContainer, divider, itemsList, searchInput);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
