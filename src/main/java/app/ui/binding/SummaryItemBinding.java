/*
 * Base data-binding type for a summary row of four TextViews driven by a PaymentItem2 view model.
 * The two inflate methods create it from the summaryItem layout resource through
 * ViewDataBinding.inflateInternal. SummaryItemBindingImpl supplies setViewModel and the code that
 * copies model values into the views.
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
import app.reports.payments.PaymentItem2;

/**
 * Data binding for the summary item layout
 */
public abstract class SummaryItemBinding extends ViewDataBinding {
    
    // Simple views
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView amountView;
    public final TextView statusView;
    
    // Binding variable
    protected PaymentItem2 viewModel;
    
    /**
     * The views arrive already resolved; this constructor only stores them after the base
     * constructor has run.
     */
    protected SummaryItemBinding(Object bindingComponent, View root, int localFieldCount,
            TextView titleView, TextView subtitleView, TextView amountView, TextView statusView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.amountView = amountView;
        this.statusView = statusView;
    }
    
    /**
     * Inflate the layout
     */
    @NonNull
    public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses the app-wide default binding component, which is null unless one has been set
        // through DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflate the layout with component
     */
    @NonNull
    @Deprecated
    public static SummaryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // The concrete class returned is chosen by the data binding mapper for this layout id, not
        // by this method.
        return inflateInternal(inflater, LayoutIds.summaryItem, parent, attachToParent, component);
    }
    
    /**
     * Set the view model
     */
    public abstract void setViewModel(@Nullable PaymentItem2 viewModel);
}
