/*
 * Treats a date as open when DateFormatter.isAfter places it after the date from
 * MppConfig.getDate2020Oct.
 */
package app.belriria;

import java.util.Date;

import dates.DateFormatter;
import app.binding.MppConfig;

public class DocumentDateChecker {
    public static boolean isDateInOpenPeriod(Date openDate) {
        DateFormatter dateFormatter = new DateFormatter();
        return dateFormatter.isAfter(openDate, MppConfig.getDate2020Oct());
    }
}
