/*
 * Exposes the twelve child views of a filter form rooted in a LinearLayout. These are two
 * OpSpinner controls with TextView labels, a nested LinearLayout, an OpEditText, five OpDatePicker
 * controls and an OpCheckBox. bind resolves every id below the root in declaration order and
 * throws a NullPointerException with the resource name of the first id not found. Only then does
 * it construct the binding, which holds nothing but these references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpCheckBox;
import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpEditText;
import com.talronor.erpxt.base.ui.controls.OpSpinner;

import app.generated.res.MiscResIds;

/**
 * View binding for the filter form layout
 */
public final class FilterFormBinding implements ViewBinding {
    
    /**
     * Returned by getRoot; it is the argument of bind after its LinearLayout cast.
     */
    private final LinearLayout rootView;
    public final OpSpinner typeSpinner;
    public final TextView typeLabel;
    public final LinearLayout detailsLayout;
    public final OpSpinner statusSpinner;
    public final TextView statusLabel;
    public final OpEditText noteEdit;
    /**
     * The five date pickers share one type, so their order in bind and in the constructor decides
     * which id each field ends up with.
     */
    public final OpDatePicker startDatePicker;
    public final OpDatePicker endDatePicker;
    public final OpDatePicker dueDatePicker;
    public final OpDatePicker paidDatePicker;
    public final OpCheckBox approvedCheck;
    public final OpDatePicker closeDatePicker;
    
    /**
     * Private; only bind calls it, after all twelve lookups have returned views.
     */
    private FilterFormBinding(
            @NonNull LinearLayout root,
            @NonNull OpSpinner typeSpinner,
            @NonNull TextView typeLabel,
            @NonNull LinearLayout detailsLayout,
            @NonNull OpSpinner statusSpinner,
            @NonNull TextView statusLabel,
            @NonNull OpEditText noteEdit,
            @NonNull OpDatePicker startDatePicker,
            @NonNull OpDatePicker endDatePicker,
            @NonNull OpDatePicker dueDatePicker,
            @NonNull OpDatePicker paidDatePicker,
            @NonNull OpCheckBox approvedCheck,
            @NonNull OpDatePicker closeDatePicker) {
        this.rootView = root;
        this.typeSpinner = typeSpinner;
        this.typeLabel = typeLabel;
        this.detailsLayout = detailsLayout;
        this.statusSpinner = statusSpinner;
        this.statusLabel = statusLabel;
        this.noteEdit = noteEdit;
        this.startDatePicker = startDatePicker;
        this.endDatePicker = endDatePicker;
        this.dueDatePicker = dueDatePicker;
        this.paidDatePicker = paidDatePicker;
        this.approvedCheck = approvedCheck;
        this.closeDatePicker = closeDatePicker;
    }
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * rootView must be a ViewGroup for any child to be found and a LinearLayout for the final
     * cast. A missing id is reported before the cast is tried.
     */
    @NonNull
    public static FilterFormBinding bind(@NonNull View rootView) {
        // i holds the id of the view being looked up, reported if it is missing
        int i;
        // The labeled block turns every failed lookup into one shared throw, and since i is set
        // before each lookup, it names the failing id. Example: with no status label, i ends as
        // filterStatusLabel, and the note field and date pickers are never searched.
        missingId: {
            i = MiscResIds.filterTypeSpinner;
            // The declared type drives the generic cast, so a view that is not an OpSpinner under
            // this id raises ClassCastException here.
            OpSpinner typeSpinner = ViewBindings.findChildViewById(rootView, i);
            if (typeSpinner == null) {
                break missingId;
            }

            i = MiscResIds.filterTypeLabel;
            TextView typeLabel = ViewBindings.findChildViewById(rootView, i);
            if (typeLabel == null) {
                break missingId;
            }

            i = MiscResIds.filterDetailsLayout;
            LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, i);
            if (detailsLayout == null) {
                break missingId;
            }

            i = MiscResIds.filterStatusSpinner;
            OpSpinner statusSpinner = ViewBindings.findChildViewById(rootView, i);
            if (statusSpinner == null) {
                break missingId;
            }

            i = MiscResIds.filterStatusLabel;
            TextView statusLabel = ViewBindings.findChildViewById(rootView, i);
            if (statusLabel == null) {
                break missingId;
            }

            i = MiscResIds.filterNoteEdit;
            OpEditText noteEdit = ViewBindings.findChildViewById(rootView, i);
            if (noteEdit == null) {
                break missingId;
            }

            i = MiscResIds.filterStartDatePicker;
            OpDatePicker startDatePicker = ViewBindings.findChildViewById(rootView, i);
            if (startDatePicker == null) {
                break missingId;
            }

            i = MiscResIds.filterEndDatePicker;
            OpDatePicker endDatePicker = ViewBindings.findChildViewById(rootView, i);
            if (endDatePicker == null) {
                break missingId;
            }

            i = MiscResIds.filterDueDatePicker;
            OpDatePicker dueDatePicker = ViewBindings.findChildViewById(rootView, i);
            if (dueDatePicker == null) {
                break missingId;
            }

            i = MiscResIds.filterPaidDatePicker;
            OpDatePicker paidDatePicker = ViewBindings.findChildViewById(rootView, i);
            if (paidDatePicker == null) {
                break missingId;
            }

            i = MiscResIds.filterApprovedCheck;
            OpCheckBox approvedCheck = ViewBindings.findChildViewById(rootView, i);
            if (approvedCheck == null) {
                break missingId;
            }

            i = MiscResIds.filterCloseDatePicker;
            OpDatePicker closeDatePicker = ViewBindings.findChildViewById(rootView, i);
            if (closeDatePicker == null) {
                break missingId;
            }

            // Argument order must follow the constructor's, which places approvedCheck before
            // closeDatePicker.
            return new FilterFormBinding((LinearLayout) rootView, typeSpinner, typeLabel,
                    detailsLayout, statusSpinner, statusLabel, noteEdit, startDatePicker,
                    endDatePicker, dueDatePicker, paidDatePicker, approvedCheck,
                    closeDatePicker);
        }
        // Reached only through a break, with i set to the missing id. If that id has no resource
        // name, getResourceName throws Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(i)));
    }
}
