/*
 * Binds the recycler_picker layout. The root RelativeLayout is exposed as listContainer, and
 * twelve views are found beneath it, among them a RecyclerView, an empty-state view, a toolbar
 * with icons and texts, an OpDatePicker, and a row of payment-related views. Inflating goes
 * through bind. bind checks the IDs in a fixed order and throws a NullPointerException that names
 * the first one absent. Several fields are read from IDs whose names differ from the field names,
 * so renaming in the layout needs matching changes in bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpDatePicker;

import resources4.R;

public final class RecyclerPickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Refers to the same object as the root; bind gets it by casting the root, not by a lookup.
     */
    @NonNull
    public final RelativeLayout listContainer;

    /**
     * Read from the dashboard_recycler_view ID.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed only as View, so whatever view the layout puts under emptyView is accepted.
     */
    @NonNull
    public final View emptyView;

    /**
     * Read from the listToolbarLayout ID; its type here is RelativeLayout.
     */
    @NonNull
    public final RelativeLayout toolbarLayout;

    /**
     * Read from listTitleText, not from titleText.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView backIcon;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final OpDatePicker datePicker;

    /** The dashboard's month label (tap to pick the tax month), refresh button and unpaid sum. */
    @NonNull
    public final TextView taxPaymentMonth;

    /**
     * Typed only as View, so the refresh control can be any view type in the layout.
     */
    @NonNull
    public final View refreshPayment;

    @NonNull
    public final TextView notPaidLabel;

    private RecyclerPickerBinding(@NonNull RelativeLayout rootView,
                                  @NonNull RelativeLayout listContainer,
                                  @NonNull RecyclerView recyclerView, @NonNull View emptyView,
                                  @NonNull RelativeLayout toolbarLayout,
                                  @NonNull TextView titleText, @NonNull ImageView backIcon,
                                  @NonNull ImageView filterIcon, @NonNull TextView countText,
                                  @NonNull TextView subtitleText,
                                  @NonNull OpDatePicker datePicker,
                                  @NonNull TextView taxPaymentMonth, @NonNull View refreshPayment,
                                  @NonNull TextView notPaidLabel) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.toolbarLayout = toolbarLayout;
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.filterIcon = filterIcon;
        this.countText = countText;
        this.subtitleText = subtitleText;
        this.datePicker = datePicker;
        this.taxPaymentMonth = taxPaymentMonth;
        this.refreshPayment = refreshPayment;
        this.notPaidLabel = notPaidLabel;
    }

    /**
     * Returns the root RelativeLayout, which is the same object as listContainer.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload. Inflation never attaches; the view is added to parent
     * afterwards when attachToParent is true, which needs a non-null parent.
     */
    @NonNull
    public static RecyclerPickerBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.recycler_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the recycler, empty view, toolbar, title, back and filter icons, count, subtitle,
     * date picker, month label, refresh control and unpaid label, in that order. For example, if
     * both backIcon and notPaidLabel are missing, the exception names backIcon.
     */
    @NonNull
    public static RecyclerPickerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // A root of any other type throws ClassCastException here, before any lookup.
            RelativeLayout listContainer = (RelativeLayout) rootView;

            // The lookup result is cast to RecyclerView when it is assigned, so a view of another
            // type under this ID throws ClassCastException rather than the missing-view error.
            id = R.id.dashboard_recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.emptyView;
            View emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            // The toolbar and title use list-prefixed IDs.
            id = R.id.listToolbarLayout;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.listTitleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.backIcon;
            ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.filterIcon;
            ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
            if (filterIcon == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, id);
            if (countText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.datePicker;
            OpDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            // The last three lookups fill the month label, the refresh control and the unpaid
            // label.
            id = R.id.taxPaymentMonth;
            TextView taxPaymentMonth = ViewBindings.findChildViewById(rootView, id);
            if (taxPaymentMonth == null) {
                break missingId;
            }

            id = R.id.refreshPayment;
            View refreshPayment = ViewBindings.findChildViewById(rootView, id);
            if (refreshPayment == null) {
                break missingId;
            }

            id = R.id.notPaidLabel;
            TextView notPaidLabel = ViewBindings.findChildViewById(rootView, id);
            if (notPaidLabel == null) {
                break missingId;
            }

            // The root is passed twice, once as the private root and once as listContainer.
            return new RecyclerPickerBinding((RelativeLayout) rootView, listContainer,
                    recyclerView, emptyView, toolbarLayout, titleText, backIcon, filterIcon,
                    countText, subtitleText, datePicker, taxPaymentMonth, refreshPayment, notPaidLabel);
        }
        // Builds the message from the name of the last ID assigned before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
