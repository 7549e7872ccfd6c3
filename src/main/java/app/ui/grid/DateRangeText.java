package app.ui.grid;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.talronor.erpxt.base.ui.controls.OpDatePicker;
import com.talronor.erpxt.base.ui.controls.OpSpinner;

import app.adapters.KeyAndValueSpinnerAdapter;
import app.resources4.ResourceIds;
import app.support.KeyValuePair;

import java.util.ArrayList;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month periods of the list filters and their labels. A period is given as the number of months
 * back from the current one (0 = this month, 1 = the previous one), as in the "Month<n>" keys.
 * An instance drives a filter's date range: a spinner of month tabs and two pickers; the pickers
 * hold the range, a month tab fills them with its month.
 */
public class DateRangeText {
    /**
     * The period a new filter starts with: the current month.
     */
    public static int defaultMonth = 0;

    /** The month tabs offered: this month and the two before it; key 3 is the custom range. */
    private static final int MONTH_TABS = 3;

    private final Context context;
    private final OpSpinner tabs;
    private final OpDatePicker fromPicker;
    private final OpDatePicker toPicker;
    private final int promptResId;
    private String currentMonthTitle = "";
    private String previousMonthTitle = "";

    public DateRangeText(Context context, OpSpinner tabs, OpDatePicker fromPicker, OpDatePicker toPicker, int promptResId) {
        this.context = context;
        this.tabs = tabs;
        this.fromPicker = fromPicker;
        this.toPicker = toPicker;
        this.promptResId = promptResId;
    }

    /** Titles of the current and the previous month tab; an empty title leaves the month's name. */
    public void setTitles(String currentMonthTitle, String previousMonthTitle) {
        this.currentMonthTitle = currentMonthTitle;
        this.previousMonthTitle = previousMonthTitle;
    }

    /** Fills the tabs; choosing a month puts its first and last day into the pickers. */
    public void setup() {
        Resources resources = context.getResources();
        ArrayList<KeyValuePair> items = new ArrayList<>();
        for (int monthsBack = 0; monthsBack < MONTH_TABS; monthsBack++) {
            String title = monthsBack == 0 ? currentMonthTitle : monthsBack == 1 ? previousMonthTitle : "";
            items.add(new KeyValuePair(monthsBack, title.isEmpty() ? getDescription(resources, getMonthStart(monthsBack), getMonthEnd(monthsBack)) : title));
        }
        items.add(new KeyValuePair(MONTH_TABS, resources.getString(ResourceIds.period_custom)));
        tabs.setPrompt(resources.getString(promptResId));
        tabs.setAdapter(new KeyAndValueSpinnerAdapter(context, items));
        tabs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                refresh();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /** Puts the chosen month into the pickers; the custom range keeps what they hold. */
    public void refresh() {
        KeyValuePair tab = (KeyValuePair) tabs.getSelectedItem();
        int monthsBack = tab == null ? MONTH_TABS : tab.keyAsInt();
        if (monthsBack < MONTH_TABS) {
            fromPicker.setBindingValue(getMonthStart(monthsBack));
            toPicker.setBindingValue(getMonthEnd(monthsBack));
        }
    }

    /** Shows a stored range: on its month's tab when it is one of those whole months, else as the custom range. */
    public void setRange(Date from, Date to) {
        int key = MONTH_TABS;
        for (int monthsBack = 0; monthsBack < MONTH_TABS; monthsBack++) {
            if (from != null && to != null && from.equals(getMonthStart(monthsBack)) && isWholeMonth(from, to)) key = monthsBack;
        }
        tabs.setBindingKeyValue(key);
        fromPicker.setBindingValue(from);
        toPicker.setBindingValue(to);
    }

    public Date getDateFrom() {
        return fromPicker.getValue();
    }

    public Date getDateTo() {
        return toPicker.getValue();
    }

    /**
     * First day of the month, 00:00:00.000.
     */
    public static Date getMonthStart(int monthsBack) {
        Calendar calendar = monthOf(monthsBack);
        return calendar.getTime();
    }

    /**
     * Last day of the month, 23:59:59.999, so the next month starts one millisecond later.
     */
    public static Date getMonthEnd(int monthsBack) {
        Calendar calendar = monthOf(monthsBack);
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /**
     * monthNo counts from 1 (January).
     */
    public static String getMonthName(Resources resources, int monthNo) {
        return new DateFormatSymbols(locale(resources)).getMonths()[monthNo - 1];
    }

    /**
     * A whole calendar month reads as its name and year; any other range as "from - to", an open
     * end left empty.
     */
    public static String getDescription(Resources resources, Date from, Date to) {
        if (from != null && to != null && isWholeMonth(from, to)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(from);
            return getMonthName(resources, calendar.get(Calendar.MONTH) + 1) + " " + calendar.get(Calendar.YEAR);
        }
        SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", locale(resources));
        return (from != null ? format.format(from) : "") + " - " + (to != null ? format.format(to) : "");
    }

    private static boolean isWholeMonth(Date from, Date to) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(to);
        return start.get(Calendar.DAY_OF_MONTH) == 1
                && start.get(Calendar.YEAR) == end.get(Calendar.YEAR)
                && start.get(Calendar.MONTH) == end.get(Calendar.MONTH)
                && end.get(Calendar.DAY_OF_MONTH) == end.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private static Calendar monthOf(int monthsBack) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.MONTH, -monthsBack);
        return calendar;
    }

    private static Locale locale(Resources resources) {
        return resources.getConfiguration().getLocales().get(0);
    }
}
