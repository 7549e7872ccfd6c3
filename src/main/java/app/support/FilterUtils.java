/*
 * Builds text filter expressions: it joins two filters with "and", and turns an optional date
 * range into ge/lt datetime conditions on a named field.
 */
package app.support;

import dates.DateFormatter;

import java.util.Calendar;
import java.util.Date;

public class FilterUtils {

    /**
     * If either filter is null or blank, the other is returned untouched. Otherwise only the first
     * is trimmed: "a eq 1" plus " b eq 2" gives "(a eq 1) and ( b eq 2)".
     */
    public static String combineFilters(String filter1, String filter2) {
        if (filter1 == null) {
            return filter2;
        }

        int length1 = filter1.trim().length();
        if (length1 == 0) {
            return filter2;
        }

        if (filter2 == null) {
            return filter1;
        }

        int length2 = filter2.trim().length();
        if (length2 == 0) {
            return filter1;
        }

        return "(" + filter1.trim() + ") and (" + filter2 + ")";
    }

    /**
     * With both dates null the result is "". With only one date set, only that one bound appears.
     */
    public static String buildDateRangeFilter(Date deliveryDateFrom, Date deliveryDateTo, String filedName) {
        String periodFilter = "";

        if (deliveryDateFrom != null) {
            periodFilter = periodFilter + String.format("%1$s ge datetime'%2$s'", filedName, new DateFormatter().format(deliveryDateFrom));
        }

        if (deliveryDateTo != null) {
            if (periodFilter.length() > 0) {
                periodFilter = periodFilter + " and ";
            }

            Calendar cal = Calendar.getInstance();
            cal.setTime(deliveryDateTo);
            // The end date moves forward one day and uses lt, so an end date on day D becomes "lt
            // D+1" and all of day D is included. The time of day is kept.
            cal.add(Calendar.DAY_OF_MONTH, 1);

            Date dateTo = cal.getTime();
            periodFilter = periodFilter + String.format("%1$s lt datetime'%2$s'", filedName, new DateFormatter().format(dateTo));
        }
        return periodFilter;
    }

}
