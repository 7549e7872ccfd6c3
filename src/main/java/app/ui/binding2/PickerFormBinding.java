/*
 * Binds the picker_form layout: a header of three labels, a picker row, four date pickers each
 * paired with a text input layout, and five spinners. The three-argument inflate ends in bind,
 * which checks eighteen IDs one after another; the first absent one ends the checks with a
 * NullPointerException that names it. The root is cast to LinearLayout and is stored twice, as the
 * private root and as the public container field. A returned instance holds only non-null views.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpSpinner;
import com.talronor.erpxt.base.ui.controls.OpTextInputLayout;

import resources4.R;

/**
 * The fields are filled once by the constructor and never change; they hold the same objects that
 * are in the inflated tree.
 */
public final class PickerFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as the root; bind casts the root to get it, because the lookup
     * helper does not match the root itself.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView thirdLabel;

    @NonNull
    public final LinearLayout pickerRow;

    /**
     * Each date picker and its text input layout are separate lookups under separate IDs, so
     * either one missing makes bind fail on its own.
     */
    @NonNull
    public final OpDatePicker startDatePicker;

    @NonNull
    public final OpTextInputLayout startDateLayout;

    @NonNull
    public final OpDatePicker endDatePicker;

    @NonNull
    public final OpTextInputLayout endDateLayout;

    /**
     * The five spinner fields share one type, so only the order of arguments at construction keeps
     * each one paired with its own ID.
     */
    @NonNull
    public final OpSpinner typeSpinner;

    @NonNull
    public final OpSpinner categorySpinner;

    @NonNull
    public final OpSpinner statusSpinner;

    @NonNull
    public final OpDatePicker dueDatePicker;

    @NonNull
    public final OpTextInputLayout dueDateLayout;

    @NonNull
    public final OpSpinner prioritySpinner;

    @NonNull
    public final OpSpinner sourceSpinner;

    @NonNull
    public final OpDatePicker closeDatePicker;

    @NonNull
    public final OpTextInputLayout closeDateLayout;

    private PickerFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                                @NonNull LinearLayout headerLayout, @NonNull TextView firstLabel,
                                @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
                                @NonNull LinearLayout pickerRow, @NonNull OpDatePicker startDatePicker,
                                @NonNull OpTextInputLayout startDateLayout,
                                @NonNull OpDatePicker endDatePicker,
                                @NonNull OpTextInputLayout endDateLayout,
                                @NonNull OpSpinner typeSpinner, @NonNull OpSpinner categorySpinner,
                                @NonNull OpSpinner statusSpinner,
                                @NonNull OpDatePicker dueDatePicker,
                                @NonNull OpTextInputLayout dueDateLayout,
                                @NonNull OpSpinner prioritySpinner,
                                @NonNull OpSpinner sourceSpinner,
                                @NonNull OpDatePicker closeDatePicker,
                                @NonNull OpTextInputLayout closeDateLayout) {
        this.rootView = rootView;
        this.container = container;
        this.headerLayout = headerLayout;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.pickerRow = pickerRow;
        this.startDatePicker = startDatePicker;
        this.startDateLayout = startDateLayout;
        this.endDatePicker = endDatePicker;
        this.endDateLayout = endDateLayout;
        this.typeSpinner = typeSpinner;
        this.categorySpinner = categorySpinner;
        this.statusSpinner = statusSpinner;
        this.dueDatePicker = dueDatePicker;
        this.dueDateLayout = dueDateLayout;
        this.prioritySpinner = prioritySpinner;
        this.sourceSpinner = sourceSpinner;
        this.closeDatePicker = closeDatePicker;
        this.closeDateLayout = closeDateLayout;
    }

    /**
     * Returns the root LinearLayout, which is also exposed as container.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * This is the only inflate overload, so a caller has to state the parent and attach flag.
     * Attach is false during inflation and the view is added by hand afterwards when asked; in
     * that case parent must be non-null.
     */
    @NonNull
    public static PickerFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        View root = inflater.inflate(R.layout.picker_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The order of lookups sets which ID is reported when several are missing. For example, if
     * only closeDateLayout is missing, all seventeen earlier lookups succeed and the exception
     * names closeDateLayout.
     */
    @NonNull
    public static PickerFormBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Casting happens before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException before any ID is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            // The three labels are checked in order first, second, third.
            id = R.id.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.secondLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            id = R.id.thirdLabel;
            TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
            if (thirdLabel == null) {
                break missingId;
            }

            id = R.id.pickerRow;
            LinearLayout pickerRow = ViewBindings.findChildViewById(rootView, id);
            if (pickerRow == null) {
                break missingId;
            }

            // Start, end, due and close are each checked as a picker followed by its input layout.
            id = R.id.startDatePicker;
            OpDatePicker startDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (startDatePicker == null) {
                break missingId;
            }

            id = R.id.startDateLayout;
            OpTextInputLayout startDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (startDateLayout == null) {
                break missingId;
            }

            id = R.id.endDatePicker;
            OpDatePicker endDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (endDatePicker == null) {
                break missingId;
            }

            id = R.id.endDateLayout;
            OpTextInputLayout endDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (endDateLayout == null) {
                break missingId;
            }

            // Each spinner lookup casts the result to OpSpinner when it is assigned, so a view of
            // another type under one of these IDs throws ClassCastException rather than being
            // reported as missing.
            id = R.id.typeSpinner;
            OpSpinner typeSpinner = ViewBindings.findChildViewById(rootView, id);
            if (typeSpinner == null) {
                break missingId;
            }

            id = R.id.categorySpinner;
            OpSpinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
            if (categorySpinner == null) {
                break missingId;
            }

            id = R.id.statusSpinner;
            OpSpinner statusSpinner = ViewBindings.findChildViewById(rootView, id);
            if (statusSpinner == null) {
                break missingId;
            }

            id = R.id.dueDatePicker;
            OpDatePicker dueDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (dueDatePicker == null) {
                break missingId;
            }

            id = R.id.dueDateLayout;
            OpTextInputLayout dueDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (dueDateLayout == null) {
                break missingId;
            }

            id = R.id.prioritySpinner;
            OpSpinner prioritySpinner = ViewBindings.findChildViewById(rootView, id);
            if (prioritySpinner == null) {
                break missingId;
            }

            id = R.id.sourceSpinner;
            OpSpinner sourceSpinner = ViewBindings.findChildViewById(rootView, id);
            if (sourceSpinner == null) {
                break missingId;
            }

            id = R.id.closeDatePicker;
            OpDatePicker closeDatePicker = ViewBindings.findChildViewById(rootView, id);
            if (closeDatePicker == null) {
                break missingId;
            }

            id = R.id.closeDateLayout;
            OpTextInputLayout closeDateLayout = ViewBindings.findChildViewById(rootView, id);
            if (closeDateLayout == null) {
                break missingId;
            }

            // The constructor takes its arguments by position and many of them share a type;
            // swapping two OpSpinner or OpDatePicker arguments would still compile, but would
            // store views in the wrong fields.
            return new PickerFormBinding((LinearLayout) rootView, container, headerLayout, firstLabel,
                    secondLabel, thirdLabel, pickerRow, startDatePicker, startDateLayout,
                    endDatePicker, endDateLayout, typeSpinner, categorySpinner, statusSpinner,
                    dueDatePicker, dueDateLayout, prioritySpinner, sourceSpinner, closeDatePicker,
                    closeDateLayout);
        }
        // id still holds the ID whose lookup returned null, and that is the name that goes into
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
