/*
 * Holds a frame layout and an image view for a data-bound layout, passing the binding component,
 * the root and the local field count on to ViewDataBinding. FrameImageContentBinding supplies the
 * concrete views.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameImageBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;

    public final ImageView imageView;

    protected FrameImageBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout, ImageView imageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }
}
