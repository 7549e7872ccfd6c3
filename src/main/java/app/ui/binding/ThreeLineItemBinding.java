/*
 * Binds a list item whose root LinearLayout holds three OpTextView children. bind finds them by id
 * in order and throws a NullPointerException naming the first missing id. inflate builds the view
 * from the threeLineItem layout, optionally adds it to parent, and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpTextView;

import app.generated.res.LayoutIds;
import app.generated.res.MiscResIds;

/**
 * View binding for the three line item layout
 */
public final class ThreeLineItemBinding implements ViewBinding {

    /**
     * The root from bind or inflate, returned by getRoot.
     */
    private final LinearLayout rootView;
    public final OpTextView titleView;
    public final OpTextView subtitleView;
    public final OpTextView valueView;

    private ThreeLineItemBinding(
            @NonNull LinearLayout root,
            @NonNull OpTextView titleView,
            @NonNull OpTextView subtitleView,
            @NonNull OpTextView valueView) {
        this.rootView = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThreeLineItemBinding bind(@NonNull View rootView) {
        int i;
        // On a break, i holds the id just looked up; for example, a missing value view puts the
        // resource name of threeLineValueView in the message.
        missingId: {
            i = MiscResIds.threeLineTitleView;
            OpTextView titleView = ViewBindings.findChildViewById(rootView, i);
            if (titleView == null) {
                break missingId;
            }

            i = MiscResIds.threeLineSubtitleView;
            OpTextView subtitleView = ViewBindings.findChildViewById(rootView, i);
            if (subtitleView == null) {
                break missingId;
            }

            i = MiscResIds.threeLineValueView;
            OpTextView valueView = ViewBindings.findChildViewById(rootView, i);
            if (valueView == null) {
                break missingId;
            }

            return new ThreeLineItemBinding((LinearLayout) rootView, titleView, subtitleView,
                    valueView);
        }
        throw new NullPointerException("Missing required view with ID: "
                        .concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static ThreeLineItemBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that bind receives the inflated root itself. parent is still
        // used for layout params, and addView below does the attaching.
        View root = inflater.inflate(LayoutIds.threeLineItem, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
