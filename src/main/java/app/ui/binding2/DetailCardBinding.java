/*
 * Binds the ColorIds.detailCard views (action button, title and subtitle, info layout, thumbnail
 * and badge layout) to typed fields by looking up each id under a root view. inflate adds the
 * layout's views into a caller-supplied parent and then binds that parent, so the parent itself
 * becomes the root. Any required view that cannot be found stops binding with a
 * NullPointerException that names its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.resources4.ColorIds;
import app.resources4.StringIds;

import com.talronor.erpxt.base.ui.controls.OpTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailCardBinding implements ViewBinding {

    public final Button actionButton;

    public final RelativeLayout badgeLayout;

    public final LinearLayout infoLayout;

    /**
     * The view whose children were searched; after inflate this is the caller's parent, not a view
     * created from the layout.
     */
    private final View rootView;

    public final OpTextView subtitleText;

    public final ImageView thumbnail;

    public final OpTextView titleText;

    private DetailCardBinding(View rootView, Button actionButton, OpTextView titleText, OpTextView subtitleText, LinearLayout infoLayout, ImageView thumbnail, RelativeLayout badgeLayout) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.infoLayout = infoLayout;
        this.thumbnail = thumbnail;
        this.badgeLayout = badgeLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The two-argument inflate attaches the inflated views to parent, which is why parent is
        // required here. A null parent throws a NullPointerException with the message "parent"
        // before anything is inflated.
        if (parent != null) {
            inflater.inflate(ColorIds.detailCard, parent);
            return bind(parent);
        }
        throw new NullPointerException("parent");
    }

    public static DetailCardBinding bind(View rootView) {
        // Each required view is checked in order, and on the first miss id is left holding that
        // view's id while control falls through to the error at the end. For example, if the
        // action button and title are found but the subtitle is not, id becomes
        // StringIds.cardSubtitle and the message names that resource.
        int id = StringIds.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            int id2 = StringIds.cardTitle;
            OpTextView titleText = ViewBindings.findChildViewById(rootView, id2);
            if (titleText != null) {
                int id3 = StringIds.cardSubtitle;
                OpTextView subtitleText = ViewBindings.findChildViewById(rootView, id3);
                if (subtitleText != null) {
                    int id4 = StringIds.cardInfoLayout;
                    LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id4);
                    if (infoLayout != null) {
                        int id5 = StringIds.cardThumbnail;
                        ImageView thumbnail = ViewBindings.findChildViewById(rootView, id5);
                        if (thumbnail != null) {
                            int id6 = StringIds.statusView;
                            RelativeLayout badgeLayout = ViewBindings.findChildViewById(rootView, id6);
                            if (badgeLayout != null) {
                                return new DetailCardBinding(rootView, actionButton, titleText, subtitleText, infoLayout, thumbnail, badgeLayout);
                            }
                            id = id6;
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
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
