/*
 * Abstract data binding base for the header row: its final fields hold the container, button and
 * title views for a subclass, and its static bind methods attach a binding to a view that is
 * already inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.generated.res.LayoutIds;
import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.base.ui.controls.OpTextView;

/**
 * Data binding base of the "add new" header (add_new_product_layout): a row with a title and a
 * button. ButtonsTextBinding is the concrete binding.
 */
public abstract class HeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final OpButton headerButton;

    @NonNull
    public final OpTextView headerTitle;

    /**
     * The views arrive already found; the component and localFieldCount go unchanged to
     * ViewDataBinding.
     */
    protected HeaderBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout container, OpButton headerButton, OpTextView headerTitle) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.headerButton = headerButton;
        this.headerTitle = headerTitle;
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view) {
        // Uses whatever component was set as DataBindingUtil's default, which may be null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to HeaderBinding, so the layout id must map to one of its subclasses.
        return (HeaderBinding) bind(component, view, LayoutIds.ADD_NEW_PRODUCT_LAYOUT);
    }
}
