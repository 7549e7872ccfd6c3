/*
 * Copies a PaymentItem2 into four TextViews, using dirty bits to track what needs rebinding.
 * setViewModel and invalidateAll set bits and request a rebind. executeBindings later takes and
 * clears the bits under a lock, reads the model once, and writes text, color and visibility.
 * hasPendingBindings reports whether any bit is still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.helpers.TextViewBindings;
import app.reports.payments.PaymentItem2;

/**
 * Implementation of SummaryItemBinding with DataBinding support
 */
public class SummaryItemBindingImpl extends SummaryItemBinding {

    /**
     * No included layouts and no extra id map, so mapBindings locates every view from the layout's
     * own tags.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;

    /**
     * Bit 0x1 marks a changed view model and bit 0x2 a full invalidation. The -1 start value is
     * replaced when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;

    /**
     * bindings comes from mapBindings with five slots: slot 0 is the root, and slots 4, 3, 1 and 2
     * become title, subtitle, amount and status, in that order.
     */
    private SummaryItemBindingImpl(
            DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0,
                (TextView) bindings[4],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (TextView) bindings[2]);

        this.rootLayout = (LinearLayout) bindings[0];
        // Tags are cleared once mapping is done, and setRootTag then records this binding on the
        // root view.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.amountView.setTag(null);
        this.statusView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public SummaryItemBindingImpl(DataBindingComponent component, View root) {
        this(component, root,
                mapBindings(component, root, 5, includes, viewIdMap));
    }

    @Override
    public void setViewModel(@Nullable PaymentItem2 newViewModel) {
        viewModel = newViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // 6 is the same id that setVariable accepts for this variable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }
        final PaymentItem2 viewModelVar = viewModel;

        String title = null;
        String subtitle = null;
        String amount = null;
        int color = 0;
        boolean isTaxReturn = false;

        // Example: after setViewModel dirty is 0x1, and 0x1 & 3 is 1, so the values are read. A
        // null model leaves every local at its default.
        if ((dirty & 3) != 0 && viewModelVar != null) {
            title = viewModelVar.getTotalText();
            color = viewModelVar.getStatusColor();
            amount = viewModelVar.getStatusText();
            subtitle = viewModelVar.getTypeLabel();
            isTaxReturn = viewModelVar.isTaxReturn();
        }

        if ((dirty & 3) != 0) {
            TextViewBindings.setTextOrDash(titleView, title);
            TextViewBindings.setTextOrDash(subtitleView, subtitle);
            // The color is applied before the text. With a null model the color is 0, and
            // setVisible receives false for the status view.
            amountView.setTextColor(color);
            TextViewBindings.setTextOrDash(amountView, amount);
            TextViewBindings.setVisible(statusView, isTaxReturn);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((PaymentItem2) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, which matches the zero local field count passed to the
        // base.
        return false;
    }
}
