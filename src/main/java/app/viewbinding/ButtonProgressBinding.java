/*
 * Wraps the button-with-progress layout in a binding object that holds typed references to its
 * views, so callers skip repeated id lookups. Both inflate methods inflate
 * LayoutRes.buttonProgress and pass the result to bind. bind finds the layout, frame, button and
 * progress children in that order and pairs them with the RelativeLayout root. A binding is
 * returned only when all four children are found; otherwise bind throws.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.documentscannerlib.ui.controls.ProgressView;

import resources.IdRes;
import resources.LayoutRes;

public final class ButtonProgressBinding implements ViewBinding {
    private final RelativeLayout root;

    public final LinearLayout layout;

    public final FrameLayout frame;

    public final Button button;

    public final ProgressView progress;

    private ButtonProgressBinding(RelativeLayout root, LinearLayout layout, FrameLayout frame, Button button,
                                  ProgressView progress) {
        this.root = root;
        this.layout = layout;
        this.frame = frame;
        this.button = button;
        this.progress = progress;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root is left unattached and gets no container-derived layout
     * parameters.
     */
    public static ButtonProgressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, and the view is added here only when
     * attachToParent is true, so parent must then be non-null. A non-null parent still lets the
     * inflater build layout parameters suited to that container.
     */
    public static ButtonProgressBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(LayoutRes.buttonProgress, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each step sets id before its lookup, so when a child is absent id still holds that child's
     * id. For example, a missing progress view leaves id at IdRes.progress, and the exception
     * names that resource.
     */
    public static ButtonProgressBinding bind(View view) {
        int id;
        id = IdRes.layout;
        LinearLayout layout = ViewBindings.findChildViewById(view, id);
        if (layout != null) {
            id = IdRes.frame4;
            FrameLayout frame = ViewBindings.findChildViewById(view, id);
            if (frame != null) {
                id = IdRes.button;
                Button button = ViewBindings.findChildViewById(view, id);
                if (button != null) {
                    id = IdRes.progress;
                    ProgressView progress = ViewBindings.findChildViewById(view, id);
                    if (progress != null) {
                        // The root itself is not searched; it must be a RelativeLayout for this
                        // cast to succeed.
                        return new ButtonProgressBinding((RelativeLayout)view, layout,
                                frame, button, progress);
                    }
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
