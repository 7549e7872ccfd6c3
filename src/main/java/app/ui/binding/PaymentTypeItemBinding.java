/*
 * Declares a data-binding class for a payment type row that holds references to a LinearLayout, an
 * ImageButton, a nested StatusBarContainerBinding, an OpSwitch and a TextView, plus a
 * PaymentTypeDefinition variable. Subclasses supply setPaymentType. getPaymentType only reads the
 * protected field, so it returns whatever a subclass last stored there, or null before that.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.talronor.erpxt.base.model.payment.PaymentTypeDefinition;
import com.talronor.erpxt.base.ui.controls.OpSwitch;

/**
 * Data binding for the payment type item layout
 */
public abstract class PaymentTypeItemBinding extends ViewDataBinding {
    
    // Simple views
    public final LinearLayout contentLayout;
    public final ImageButton removeButton;
    
    // Included layout
    public final StatusBarContainerBinding headerBinding;
    
    // Other controls
    public final OpSwitch enabledSwitch;
    public final TextView descriptionView;
    
    // Binding variable
    protected PaymentTypeDefinition paymentType;
    
    /**
     * Passes bindingComponent, root and localFieldCount unchanged to ViewDataBinding, then stores
     * the five view references as given.
     */
    protected PaymentTypeItemBinding(Object bindingComponent, View root, int localFieldCount,
            LinearLayout contentLayout, ImageButton removeButton, StatusBarContainerBinding headerBinding,
            OpSwitch enabledSwitch, TextView descriptionView) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.removeButton = removeButton;
        this.headerBinding = headerBinding;
        this.enabledSwitch = enabledSwitch;
        this.descriptionView = descriptionView;
    }
    
    /**
     * Set the payment type model
     */
    public abstract void setPaymentType(@Nullable PaymentTypeDefinition paymentType);

    @Nullable
    public PaymentTypeDefinition getPaymentType() {
        return paymentType;
    }
}
