/*
 * Binds a layout of a frame and a progress view under a RelativeLayout root. inflate inflates
 * LayoutRes.progressFrame and calls bind, which finds the frame, then the progress view. A binding
 * is built only when both exist; otherwise bind throws with the missing id's name.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.documentscannerlib.ui.controls.ProgressView;

import resources.IdRes;
import resources.LayoutRes;

public final class ProgressFrameBinding implements ViewBinding {
    private final RelativeLayout root;

    public final FrameLayout frame;

    public final ProgressView progress;

    private ProgressFrameBinding(RelativeLayout root, FrameLayout frame, ProgressView progress) {
        this.root = root;
        this.frame = frame;
        this.progress = progress;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Uses a null parent and attachToParent false, so the root is returned unattached.
     */
    public static ProgressFrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done with addView after inflation, and only when attachToParent is true, which
     * then needs a non-null parent.
     */
    public static ProgressFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.progressFrame, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * The frame is searched first; if it is absent, the progress lookup never runs and the message
     * names IdRes.frame3. If the frame exists but progress does not, id has moved on to
     * IdRes.progress.
     */
    public static ProgressFrameBinding bind(View view) {
        int id;
        id = IdRes.frame3;
        FrameLayout frame = ViewBindings.findChildViewById(view, id);
        if (frame != null) {
            id = IdRes.progress;
            ProgressView progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                return new ProgressFrameBinding((RelativeLayout)view, frame, progress);
            }
        }
        // id still names the lookup that failed, and its resource name goes into the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
