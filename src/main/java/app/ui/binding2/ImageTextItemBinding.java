package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.resources4.StringIds;

import com.talronor.erpxt.base.ui.controls.OpTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for an item row. It offers bind only, so the caller inflates the layout.
 */
public final class ImageTextItemBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final RelativeLayout container;

    public final ImageView iconImage;

    public final OpTextView subtitleText;

    public final OpTextView titleText;

    private ImageTextItemBinding(RelativeLayout rootView2, OpTextView titleText2, ImageView iconImage2, OpTextView subtitleText2, RelativeLayout container2) {
        this.rootView = rootView2;
        this.titleText = titleText2;
        this.iconImage = iconImage2;
        this.subtitleText = subtitleText2;
        this.container = container2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static ImageTextItemBinding bind(View rootView2) {
        RelativeLayout container2;
        int id = StringIds.itemTitle;
        OpTextView titleText2 = ViewBindings.findChildViewById(rootView2, id);
        if (titleText2 != null) {
            int id2 = StringIds.itemIcon;
            ImageView iconImage2 = ViewBindings.findChildViewById(rootView2, id2);
            if (iconImage2 != null) {
                int id3 = StringIds.itemSubtitle;
                OpTextView subtitleText2 = ViewBindings.findChildViewById(rootView2, id3);
                if (subtitleText2 != null) {
                    // container is the root itself, not a child. A root that is not a
                    // RelativeLayout fails here with ClassCastException.
                    container2 = (RelativeLayout) rootView2;
                    return new ImageTextItemBinding((RelativeLayout) rootView2, titleText2, iconImage2, subtitleText2, container2);
                }
                id = id3;
            } else {
                id = id2;
            }
        }
        // id holds the first view not found, checked in the order title, icon, subtitle.
        String missingId = rootView2.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
