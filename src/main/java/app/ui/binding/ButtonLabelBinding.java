/*
 * Abstract binding for a layout with a container, a button and a label; it attaches to views that
 * are already inflated and exposes them as final fields for subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.generated.res.LayoutIds;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpTextView;

public abstract class ButtonLabelBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final OpButton button;

    public final OpTextView label;

    protected ButtonLabelBinding(Object bindingComponent, View root, int localFieldCount
        , LinearLayout container, OpButton button, OpTextView label
        ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.button = button;
        this.label = label;
    }


    /**
     * Uses the process-wide default binding component.
     */
    public static ButtonLabelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonLabelBinding bind(View view, Object bindingComponent) {
        // ViewDataBinding.bind builds the binding for layout LayoutIds.buttonLabel on the given
        // view; the cast requires that binding to extend this class.
        return (ButtonLabelBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.buttonLabel);
    }
}
