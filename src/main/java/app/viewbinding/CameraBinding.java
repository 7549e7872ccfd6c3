/*
 * Binds the camera screen's layout to typed fields: a capture, flash and switch button, a
 * PreviewView, a TextureView, an ImageView, a frame and a progress view, all under a LinearLayout
 * inside a RelativeLayout root. inflate inflates LayoutRes.camera and delegates to bind. bind
 * resolves the eight children one by one and builds the binding only when every one of them
 * exists. On the first missing child it throws, naming that child's id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.documentscannerlib.ui.controls.ProgressView;

import resources.IdRes;
import resources.LayoutRes;

public final class CameraBinding implements ViewBinding {
    private final RelativeLayout root;

    public final LinearLayout layout;

    public final ImageButton captureButton;

    /**
     * Both this and textureView are required by bind, so the camera layout has to declare a
     * PreviewView and a TextureView together.
     */
    public final PreviewView previewView;

    public final TextureView textureView;

    public final ImageView imageView;

    public final ImageButton flashButton;

    public final ImageButton switchButton;

    /**
     * Looked up under IdRes.frame2.
     */
    public final FrameLayout frame;

    public final ProgressView progress;

    private CameraBinding(RelativeLayout root, LinearLayout layout, ImageButton captureButton, PreviewView previewView,
                          TextureView textureView, ImageView imageView, ImageButton flashButton,
                          ImageButton switchButton, FrameLayout frame, ProgressView progress) {
        this.root = root;
        this.layout = layout;
        this.captureButton = captureButton;
        this.previewView = previewView;
        this.textureView = textureView;
        this.imageView = imageView;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.frame = frame;
        this.progress = progress;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Convenience form with a null parent and no attaching, leaving the caller to place the
     * returned root.
     */
    public static CameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done by hand after inflation rather than by the inflater, so bind always
     * receives the inflated root itself. A true attachToParent with a null parent fails at
     * addView.
     */
    public static CameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.camera, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The nested checks run in a fixed order: layout, captureButton, previewView, textureView,
     * imageView, flashButton, switchButton, frame, progress. Each check reassigns id just before
     * its search, so only the first absent child is reported. For example, if flashButton is
     * missing, the later lookups never run and the message names IdRes.flashButton.
     */
    public static CameraBinding bind(View view) {
        int id;
        id = IdRes.layout;
        LinearLayout layout = ViewBindings.findChildViewById(view, id);
        if (layout != null) {
            id = IdRes.captureButton;
            ImageButton captureButton = ViewBindings.findChildViewById(view, id);
            if (captureButton != null) {
                id = IdRes.previewView;
                PreviewView previewView = ViewBindings.findChildViewById(view, id);
                if (previewView != null) {
                    id = IdRes.textureView;
                    TextureView textureView = ViewBindings.findChildViewById(view, id);
                    if (textureView != null) {
                        id = IdRes.imageView;
                        ImageView imageView = ViewBindings.findChildViewById(view, id);
                        if (imageView != null) {
                            id = IdRes.flashButton;
                            ImageButton flashButton = ViewBindings.findChildViewById(view, id);
                            if (flashButton != null) {
                                id = IdRes.switchButton;
                                ImageButton switchButton = ViewBindings.findChildViewById(view, id);
                                if (switchButton != null) {
                                    id = IdRes.frame2;
                                    FrameLayout frame = ViewBindings.findChildViewById(view, id);
                                    if (frame != null) {
                                        id = IdRes.progress;
                                        ProgressView progress = ViewBindings.findChildViewById(view, id);
                                        if (progress != null) {
                                            // Reached only when all eight lookups returned
                                            // non-null; the root view is cast rather than
                                            // searched, so a root of another type throws
                                            // ClassCastException here.
                                            return new CameraBinding((RelativeLayout)view, layout, captureButton,
                                                    previewView, textureView, imageView, flashButton, switchButton,
                                                    frame, progress);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever the nested chain breaks. getResourceName turns the numeric id into its
        // readable resource name for the exception message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
