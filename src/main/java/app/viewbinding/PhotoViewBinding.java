/*
 * Binds the single-view photo layout, holding its RelativeLayout root and the ResizablePhotoView
 * found under it. inflate inflates LayoutRes.photoView and passes the result to bind.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.documentscannerlib.ui.controls.ResizablePhotoView;

import resources.IdRes;
import resources.LayoutRes;

public final class PhotoViewBinding implements ViewBinding {
    private final RelativeLayout root;

    public final ResizablePhotoView photoView;

    private PhotoViewBinding(RelativeLayout root, ResizablePhotoView photoView) {
        this.root = root;
        this.photoView = photoView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * The inflater never attaches; when attachToParent is true the view is added to parent here,
     * so parent must then be non-null.
     */
    public static PhotoViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.photoView, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PhotoViewBinding bind(View view) {
        int id;
        id = IdRes.photoView;
        ResizablePhotoView photoView = ViewBindings.findChildViewById(view, id);
        if (photoView != null) {
            return new PhotoViewBinding((RelativeLayout)view, photoView);
        }
        // Reached only when the photo view is absent; the exception names IdRes.photoView.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
