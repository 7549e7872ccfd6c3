/*
 * Abstract data-binding base for the summary layout. It keeps two text views and a string value,
 * and leaves setValue to a subclass. inflate passes the default binding component to
 * inflateInternal, which asks ViewDataBinding to inflate the layout and return the binding mapped
 * to it.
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
 * Data binding for the {@code LayoutIds.summary} layout with two text views and a string value.
 */
public abstract class SummaryBinding extends ViewDataBinding {
    public final TextView firstTextView;
    public final TextView secondTextView;

    /**
     * Set only through the subclass's setValue and read by its binding pass.
     */
    protected String value;

    protected SummaryBinding(Object bindingComponent, View root, int localFieldCount, TextView firstTextView, TextView secondTextView) {
        super(bindingComponent, root, localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public abstract void setValue(@Nullable String newValue);

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SummaryBinding inflateInternal(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root,
                                                 boolean attachToRoot,
                                                 @Nullable Object bindingComponent) {
        // ViewDataBinding.inflateInternal is generic, and its result is cast to SummaryBinding on
        // return. The summary layout must therefore map to a subclass of this type, or the call
        // throws ClassCastException.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.summary, root, attachToRoot, bindingComponent);
    }
}
