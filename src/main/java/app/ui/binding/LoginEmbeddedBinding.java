/*
 * Abstract data-binding base for the embedded login layout that exposes its frame and image views
 * and holds the fragment set as the layout variable. The static inflate methods delegate to
 * ViewDataBinding.inflateInternal, which creates the concrete binding registered for this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.generated.res.LayoutIds;
import com.talronor.erpxt.mbr.ui.login.embeded.LoginMainFragment;

public abstract class LoginEmbeddedBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    /**
     * Assigned only through setLoginEmbedded, which subclasses implement; null until then.
     */
    protected LoginMainFragment loginEmbedded;

    protected LoginEmbeddedBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, ImageView imageView) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
    }

    @NonNull
    public static LoginEmbeddedBinding inflate(LayoutInflater inflater) {
        return inflateWithBinding(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LoginEmbeddedBinding inflateWithBinding(LayoutInflater inflater, @Nullable Object binding) {
        // Inflates with no parent and no attachment, so the returned root gets no layout
        // parameters from a container.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.loginEmbeddedLayout,
                null, false, binding);
    }
    public abstract void setLoginEmbedded(@Nullable LoginMainFragment vm);
}
