/*
 * Binds an existing RelativeLayout item view to its title, icon and subtitle children. There is no
 * inflate method, so the caller supplies a view tree that already exists. bind looks up the three
 * ids in order and throws a NullPointerException naming the first one missing.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources4.StringIds;

import com.talronor.erpxt.base.ui.controls.OpTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextItemBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView, because bind stores the cast root in both fields.
     */
    public final RelativeLayout container;

    public final ImageView iconImage;

    public final OpTextView subtitleText;

    public final OpTextView titleText;

    private ImageTextItemBinding(RelativeLayout rootView, OpTextView titleText, ImageView iconImage, OpTextView subtitleText, RelativeLayout container) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.container = container;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ImageTextItemBinding bind(View rootView) {
        RelativeLayout container;
        // If the title is missing, id keeps StringIds.itemTitle and control jumps straight to the
        // error. A missing icon or subtitle replaces id with its own id on the way out.
        int id = StringIds.itemTitle;
        OpTextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            int id2 = StringIds.itemIcon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id2);
            if (iconImage != null) {
                int id3 = StringIds.itemSubtitle;
                OpTextView subtitleText = ViewBindings.findChildViewById(rootView, id3);
                if (subtitleText != null) {
                    // The root is cast only after all three children are found. A missing child is
                    // therefore reported before a root that is not a RelativeLayout would fail
                    // with ClassCastException.
                    container = (RelativeLayout) rootView;
                    return new ImageTextItemBinding((RelativeLayout) rootView, titleText, iconImage, subtitleText, container);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
