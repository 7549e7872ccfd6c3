/*
 * Abstract binding that inflates the layout named by LayoutIds.buttonLabelBase and exposes its
 * container, button and label as final fields; SimpleButtonBinding is a subclass that fills them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.generated.res.LayoutIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public abstract class ButtonLabelBindingBase extends ViewDataBinding {

    public final LinearLayout container;

    public final OpButton button;

    public final OpTextView label;

    protected ButtonLabelBindingBase(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container, OpButton button, OpTextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.button = button;
        this.label = label;
    }

    /**
     * Delegates to the four-argument form, passing the default binding component.
     */
    public static ButtonLabelBindingBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonLabelBindingBase inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object bindingComponent) {
        // With attachToRoot false, the parent only supplies layout parameters and the caller must
        // add the root itself; inflateInternal returns the binding typed by the call site.
        return ViewDataBinding.inflateInternal(inflater,
            LayoutIds.buttonLabelBase, root, attachToRoot, bindingComponent);
    }
}
