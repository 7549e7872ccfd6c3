package app.ui.grid;

import android.content.res.Resources;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Month periods of the list filters and their labels. A period is given as the number of months
 * back from the current one (0 = this month, 1 = the previous one), as in the "Month<n>" keys.
 */
public class DateRangeText {
    /**
     * The period a new filter starts with: the current month.
     */
    public static int defaultMonth = 0;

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
