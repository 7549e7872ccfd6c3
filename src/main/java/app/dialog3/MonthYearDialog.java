/*
 * Month and year picker that returns the first day of the chosen month as a Date. The full
 * constructor stores the callback, the inclusive year range and the starting date, which defaults
 * to now when null. onCreate inflates the two-spinner layout and fills the year spinner with
 * minYear through maxYear and the month spinner with twelve localized names keyed 0 to 11. It then
 * preselects both spinners from the starting date. Confirm builds the date and reports it before
 * dismissing, and cancel reports null before dismissing.
 */
package app.dialog3;

import dates.DateFormatter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.talronor.erpxt.base.ui.controls.OpSpinner;

import app.resources4.ResourceIds;
import app.support.KeyValuePair;
import app.support.ResultCallback;
import app.ui.binding2.ButtonSpinnerBinding;

import app.adapters.KeyAndValueSpinnerAdapter;

import java.util.ArrayList;
import java.util.Date;

public class MonthYearDialog extends BaseDialog {
    OpSpinner monthSpinner;
    OpSpinner yearSpinner;
    private final Context context;
    private ResultCallback<Date> callback;
    /**
     * The initializer runs before either constructor body; the full constructor then replaces it
     * through setSelectedDate.
     */
    private Date selectedDate = new DateFormatter().now();
    private int minYear;
    private int maxYear;
    private ButtonSpinnerBinding binding;

    public MonthYearDialog(Context context, Date date, int minYear, int maxYear, ResultCallback<Date> callback) {
        this(context);

        this.callback = callback;
        this.minYear = minYear;
        this.maxYear = maxYear;
        setSelectedDate(date == null ? new DateFormatter().now() : date);
    }


    public MonthYearDialog(Context context) {
        super(context);
        this.context = context;
    }

    private void addOption(ArrayList<KeyValuePair> container, int monthNumber, int nameResId) {
        // Month names are resolved through the overridden getStringOrEmpty below.
        container.add(new KeyValuePair(monthNumber, getStringOrEmpty(nameResId)));
    }

    private void setSelectedDate(Date selectedDate) {
        this.selectedDate = selectedDate;
    }

    private void onConfirmClick(View v) {
        onPositiveClick();
    }

    private void onCancelClick(View v) {
        cancelSelection();
    }

    private ArrayList<KeyValuePair> buildMonthOptions() {
        ArrayList<KeyValuePair> monthOptions = new ArrayList<>();
        this.addOption(monthOptions, 0, ResourceIds.january);
        this.addOption(monthOptions, 1, ResourceIds.february);
        this.addOption(monthOptions, 2, ResourceIds.march);
        this.addOption(monthOptions, 3, ResourceIds.april);
        this.addOption(monthOptions, 4, ResourceIds.may);
        this.addOption(monthOptions, 5, ResourceIds.june);
        this.addOption(monthOptions, 6, ResourceIds.july);
        this.addOption(monthOptions, 7, ResourceIds.august);
        this.addOption(monthOptions, 8, ResourceIds.september);
        this.addOption(monthOptions, 9, ResourceIds.october);
        this.addOption(monthOptions, 10, ResourceIds.november);
        this.addOption(monthOptions, 11, ResourceIds.december);
        return monthOptions;
    }

    private void setUpViews() {
        binding = ButtonSpinnerBinding.inflate(getLayoutInflater());
        this.setContentView(binding.getRoot());
        this.monthSpinner = binding.leftSpinner;
        this.yearSpinner = binding.rightSpinner;
        binding.negativeButton.setOnClickListener(v -> this.onCancelClick(v));
        binding.positiveButton.setOnClickListener(v -> this.onConfirmClick(v));
    }

    private ArrayList<KeyValuePair> buildYearOptions() {
        ArrayList<KeyValuePair> yearOptions = new ArrayList<>();
        // Includes maxYear: minYear 10 and maxYear 12 give three options, 10, 11 and 12, each
        // keyed and labelled by the year; a maxYear below minYear gives an empty list.
        for (int i = minYear; i < maxYear + 1; i++)
            yearOptions.add(new KeyValuePair(i, i));
        return yearOptions;
    }

    @Override
    protected String getStringOrEmpty(int id) {
        // Unlike the base version, id 0 is not turned into an empty string; every id is looked up
        // in the resources.
        return context.getResources().getString(id);
    }

    protected void onPositiveClick() {
        this.applySelection();
    }

    protected void cancelSelection() {
        // Cancel is reported as accepted(null) rather than canceled, so the callback has to treat
        // a null Date as no choice.
        callback.accepted(null);
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setUpViews calls setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setUpViews();
        this.bindSpinners();
    }

    void bindSpinners() {
        this.yearSpinner.setAdapter(new KeyAndValueSpinnerAdapter(context, this.buildYearOptions()));
        this.monthSpinner.setAdapter(new KeyAndValueSpinnerAdapter(context, this.buildMonthOptions()));
        // The month key has to follow the same zero-based scheme as the month options, since
        // buildSelectedDate adds one when reading it back.
        int month = new DateFormatter().getMonth(this.selectedDate);
        int year = new DateFormatter().getYear(this.selectedDate);
        // A year outside minYear to maxYear has no matching key among the year options.
        this.yearSpinner.setBindingKeyValue(year);
        this.monthSpinner.setBindingKeyValue(month);
    }

    protected void buildSelectedDate() {
        int year = this.yearSpinner.getIntKey();
        int month = this.monthSpinner.getIntKey();
        // months are zero-based in the spinner
        Date date = new DateFormatter().createDate(year, month + 1, 1);
        // The day is fixed at 1: month key 2 in year 10 becomes createDate(10, 3, 1).
        callback.accepted(date);
    }

    protected void applySelection() {
        // The callback fires before dismiss.
        this.buildSelectedDate();
        this.dismiss();
    }
}
