/*
 * Abstract data binding base for a customer list row: it keeps the row's views in final fields and
 * the bound CustomerSummaryItem in mCustomer, and leaves setCustomer to a subclass. Rows come from
 * inflate, which has DataBindingUtil create the binding mapped to the layout id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.customer.list.CustomerSummaryItem;
import app.generated.res.LayoutIds;

import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Data binding for the customer list row (customer_list_item): name, tax number, person or
 * company icon and the selection check box.
 */
public abstract class CustomerBindingBase extends ViewDataBinding {

    public final TextView textCustomerItemName;
    public final TextView textCustomerItemNip;
    public final ImageView icon;
    /**
     * Protected, unlike the other views, so only subclasses reach it.
     */
    protected final LinearLayout mboundView0;
    public final MaterialCheckBox checkBox;

    // Binding variable
    protected CustomerSummaryItem mCustomer;

    /**
     * The views arrive already found; the component and localFieldCount go unchanged to
     * ViewDataBinding.
     */
    protected CustomerBindingBase(Object bindingComponent, View root, int localFieldCount,
            TextView textCustomerItemName, TextView textCustomerItemNip, ImageView icon,
            LinearLayout mboundView0, MaterialCheckBox checkBox) {
        super(bindingComponent, root, localFieldCount);
        this.textCustomerItemName = textCustomerItemName;
        this.textCustomerItemNip = textCustomerItemNip;
        this.icon = icon;
        this.mboundView0 = mboundView0;
        this.checkBox = checkBox;
    }

    /** Set the row's customer. */
    public abstract void setCustomer(@Nullable CustomerSummaryItem customer);

    @NonNull
    public static CustomerBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The generic result is cast on return, so the layout id must map to a CustomerBindingBase
        // subclass or a ClassCastException follows.
        return DataBindingUtil.inflate(inflater, LayoutIds.CUSTOMER_LIST_ITEM, root, attachToRoot);
    }
}
