/*
 * Abstract data-binding base for a layout that shows one string in one text view. A subclass
 * implements setValue and the pass that writes the view. Callers create the binding through
 * inflate, which uses the default component, and read the stored string back with getValue.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.generated.res.LayoutIds;

/**
 * Data binding for the {@code LayoutIds.text} layout, showing a single string value.
 */
public abstract class TextBinding extends ViewDataBinding {
    public final TextView textView;

    /**
     * Holds whatever setValue last stored, null included, so getValue returns the bound value, not
     * the text view's current content.
     */
    protected String value;

    protected TextBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setValue(@Nullable String newValue);

    @Nullable
    public String getValue() {
        return value;
    }

    @NonNull
    public static TextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TextBinding inflateInternal(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root,
                                             boolean attachToRoot,
                                             @Nullable Object bindingComponent) {
        // The generic result is cast to TextBinding, so the text layout must map to a subclass of
        // this type.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.text, root, attachToRoot, bindingComponent);
    }
}
