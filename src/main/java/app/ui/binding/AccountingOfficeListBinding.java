/*
 * Abstract base for a layout with a RecyclerView and a nested status bar binding. It keeps details
 * for the subclass's setDetails; AccountingOfficeAddressBinding fills both view fields from its
 * bindings array, and in that binding toolbar may be null.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talronor.erpxt.base.model.AccountingOfficeDetails;

public abstract class AccountingOfficeListBinding extends ViewDataBinding {
    protected AccountingOfficeDetails details;
    public final RecyclerView list;
    public final StatusBarContainerBinding toolbar;

    protected AccountingOfficeListBinding(Object bindableComponent, View root, int localFieldCount, RecyclerView list, StatusBarContainerBinding toolbar) {
        super(bindableComponent, root, localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
    }

    public abstract void setDetails(AccountingOfficeDetails details);
}
