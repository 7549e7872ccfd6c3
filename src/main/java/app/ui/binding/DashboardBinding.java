/*
 * View binding for the dashboard content layout: inflate creates the view tree and hands it to
 * bind, which looks up the eleven child views by id and wraps them in one object, so a screen
 * reaches the tiles and buttons through typed final fields without further lookups. bind succeeds
 * only when every id is found; otherwise it throws a NullPointerException naming the first missing
 * id, so a layout that drops or renames one of these views fails when it is bound, not when the
 * view is first used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpButton;
import com.talronor.erpxt.mbr.R;

/**
 * Binding for dashboard_content: the main screen's revenue, costs and month-closing tiles and the
 * button that opens the taxes and fees list.
 */
public final class DashboardBinding implements ViewBinding {
    /**
     * bind casts the given root to LinearLayout, so the layout's top element must be one or a
     * ClassCastException follows.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final TextView revenueMonth;
    @NonNull
    public final TextView revenueAmount;
    @NonNull
    public final TextView costsMonth;
    @NonNull
    public final TextView costsAmount;
    /**
     * Typed as plain View, so any view class may carry this id.
     */
    @NonNull
    public final View monthClosingLayoutHeader;
    @NonNull
    public final LinearLayout monthClosingLayout;
    @NonNull
    public final TextView closingPeriod;
    @NonNull
    public final TextView closingMonthInfo;
    @NonNull
    public final TextView monthClosingDescription;
    @NonNull
    public final OpButton monthClosingButton;
    @NonNull
    public final OpButton showPaymentsList;

    /**
     * Private: instances come only from bind, once all eleven views have been found non-null.
     */
    private DashboardBinding(@NonNull LinearLayout rootView,
            @NonNull TextView revenueMonth,
            @NonNull TextView revenueAmount,
            @NonNull TextView costsMonth,
            @NonNull TextView costsAmount,
            @NonNull View monthClosingLayoutHeader,
            @NonNull LinearLayout monthClosingLayout,
            @NonNull TextView closingPeriod,
            @NonNull TextView closingMonthInfo,
            @NonNull TextView monthClosingDescription,
            @NonNull OpButton monthClosingButton,
            @NonNull OpButton showPaymentsList) {
        this.rootView = rootView;
        this.revenueMonth = revenueMonth;
        this.revenueAmount = revenueAmount;
        this.costsMonth = costsMonth;
        this.costsAmount = costsAmount;
        this.monthClosingLayoutHeader = monthClosingLayoutHeader;
        this.monthClosingLayout = monthClosingLayout;
        this.closingPeriod = closingPeriod;
        this.closingMonthInfo = closingMonthInfo;
        this.monthClosingDescription = monthClosingDescription;
        this.monthClosingButton = monthClosingButton;
        this.showPaymentsList = showPaymentsList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards, so bind always gets the
        // inflated root, not the parent; attachToParent true with a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.dashboard_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so after a break it still names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out of this labeled block to the single error path below; the
        // return inside is reached only when all lookups succeed, and since they run in a fixed
        // order the first missing id in that order is the one reported.
        missingId:
        {
            id = R.id.revenueMonth;
            // The generic result is cast to the variable's type, so a view of another class under
            // this id throws ClassCastException here.
            TextView revenueMonth = ViewBindings.findChildViewById(rootView, id);
            if (revenueMonth == null) {
                break missingId;
            }

            id = R.id.revenueAmount;
            TextView revenueAmount = ViewBindings.findChildViewById(rootView, id);
            if (revenueAmount == null) {
                break missingId;
            }

            id = R.id.costsMonth;
            TextView costsMonth = ViewBindings.findChildViewById(rootView, id);
            if (costsMonth == null) {
                break missingId;
            }

            id = R.id.costsAmount;
            TextView costsAmount = ViewBindings.findChildViewById(rootView, id);
            if (costsAmount == null) {
                break missingId;
            }

            id = R.id.monthClosingLayoutHeader;
            View monthClosingLayoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (monthClosingLayoutHeader == null) {
                break missingId;
            }

            id = R.id.monthClosingLayout;
            LinearLayout monthClosingLayout = ViewBindings.findChildViewById(rootView, id);
            if (monthClosingLayout == null) {
                break missingId;
            }

            id = R.id.closingPeriod;
            TextView closingPeriod = ViewBindings.findChildViewById(rootView, id);
            if (closingPeriod == null) {
                break missingId;
            }

            id = R.id.closingMonthInfo;
            TextView closingMonthInfo = ViewBindings.findChildViewById(rootView, id);
            if (closingMonthInfo == null) {
                break missingId;
            }

            id = R.id.monthClosingDescription;
            TextView monthClosingDescription = ViewBindings.findChildViewById(rootView, id);
            if (monthClosingDescription == null) {
                break missingId;
            }

            id = R.id.monthClosingButton;
            OpButton monthClosingButton = ViewBindings.findChildViewById(rootView, id);
            if (monthClosingButton == null) {
                break missingId;
            }

            id = R.id.showPaymentsList;
            OpButton showPaymentsList = ViewBindings.findChildViewById(rootView, id);
            if (showPaymentsList == null) {
                break missingId;
            }

            return new DashboardBinding((LinearLayout) rootView, revenueMonth, revenueAmount, costsMonth, costsAmount, monthClosingLayoutHeader, monthClosingLayout, closingPeriod, closingMonthInfo, monthClosingDescription, monthClosingButton, showPaymentsList);
        }
        // Turns the numeric id into its package:type/name form, so a missing closingPeriod is
        // reported by its id name, not a number.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is returned; the exception goes to the caller of bind or inflate.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
