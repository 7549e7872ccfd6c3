/*
 * Binds the crop screen's layout: a LinearLayout of a frame and two buttons, a PolygonView, an
 * overlay frame, an ImageView and a progress view, all under a RelativeLayout root. Both inflate
 * paths inflate LayoutRes.crop and end in bind. bind looks up each child by id in a fixed sequence
 * and returns a binding only if all eight are present. The first absent one stops the sequence and
 * is reported by name in a NullPointerException.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.documentscannerlib.ui.controls.ProgressView;
import com.talronor.erpxt.documentscannerlib.ui.controls.polygon.PolygonView;

import resources.IdRes;
import resources.LayoutRes;

public final class CropBinding implements ViewBinding {
    private final RelativeLayout root;

    public final LinearLayout layout;

    /**
     * Found under IdRes.frame3, the same id ProgressFrameBinding uses for its frame.
     */
    public final FrameLayout frame;

    public final Button firstButton;

    public final Button secondButton;

    public final PolygonView polygonView;

    /**
     * A second FrameLayout, kept apart from frame and found under IdRes.overlay.
     */
    public final FrameLayout overlay;

    /**
     * Found under IdRes.imageView2, not the IdRes.imageView used by CameraBinding.
     */
    public final ImageView imageView;

    public final ProgressView progress;

    private CropBinding(RelativeLayout root, LinearLayout layout, FrameLayout frame, Button firstButton,
                        Button secondButton, PolygonView polygonView, FrameLayout overlay, ImageView imageView,
                        ProgressView progress) {
        this.root = root;
        this.layout = layout;
        this.frame = frame;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.polygonView = polygonView;
        this.overlay = overlay;
        this.imageView = imageView;
        this.progress = progress;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Same as the three-argument form with a null parent and attachToParent false.
     */
    public static CropBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the view is added to parent only when attachToParent is true,
     * which then requires a non-null parent.
     */
    public static CropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.crop, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup first stores its id in id, so after any failed check id points at the missing
     * child. For example, a layout without the overlay stops after polygonView, and the message
     * names IdRes.overlay.
     */
    public static CropBinding bind(View view) {
        int id;
        id = IdRes.layout;
        LinearLayout layout = ViewBindings.findChildViewById(view, id);
        if (layout != null) {
            id = IdRes.frame3;
            FrameLayout frame = ViewBindings.findChildViewById(view, id);
            if (frame != null) {
                id = IdRes.firstButton;
                Button firstButton = ViewBindings.findChildViewById(view, id);
                if (firstButton != null) {
                    id = IdRes.secondButton;
                    Button secondButton = ViewBindings.findChildViewById(view, id);
                    if (secondButton != null) {
                        id = IdRes.polygonView;
                        PolygonView polygonView = ViewBindings.findChildViewById(view, id);
                        if (polygonView != null) {
                            id = IdRes.overlay;
                            FrameLayout overlay = ViewBindings.findChildViewById(view, id);
                            if (overlay != null) {
                                id = IdRes.imageView2;
                                ImageView imageView = ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    id = IdRes.progress;
                                    ProgressView progress = ViewBindings.findChildViewById(view, id);
                                    if (progress != null) {
                                        // The root is taken as the view passed in and cast, so
                                        // bind expects the crop layout's root, not one of its
                                        // children.
                                        return new CropBinding((RelativeLayout)view, layout, frame, firstButton,
                                                secondButton, polygonView, overlay, imageView, progress);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Both the final check and every earlier check fall through to here, with id still set to
        // the child that was not found.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
