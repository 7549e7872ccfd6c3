/*
 * Checks that normalizeMonth turns "Month" plus a count n into the calendar month n months back.
 * Each start must fall at midnight on the 1st, and each month must end one millisecond before the
 * following one starts. A final check confirms that a count of 12 lands in the same month one year
 * earlier.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class MonthRangeTest {
    @Test
    public void monthKeysGiveWholeBackToBackMonthsAcrossTheYearEnd() {
        MonthRange later = new MonthRange();
        // The counts 0 to 13 span fourteen months, so at least one year end is crossed whatever
        // today is.
        for (int back = 0; back <= 13; back++) {
            MonthRange range = new MonthRange();
            range.monthKey = "Month" + back;
            range.normalizeMonth();
            Calendar start = Calendar.getInstance();
            start.setTime(range.startDate);
            assertEquals(1, start.get(Calendar.DAY_OF_MONTH));
            // None of the three fields can be negative, so a zero sum means each is zero. Seconds
            // are not checked.
            assertEquals(0, start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) + start.get(Calendar.MILLISECOND));
            if (back > 0) {
                // each month ends one millisecond before the following one starts
                assertEquals(later.startDate.getTime() - 1, range.endDate.getTime());
            }
            // The current range is kept for the next pass, which checks the month before it
            // against this one's start.
            later = range;
        }
        Calendar now = Calendar.getInstance();
        MonthRange thisYearAgo = new MonthRange();
        thisYearAgo.monthKey = "Month12";
        thisYearAgo.normalizeMonth();
        Calendar start = Calendar.getInstance();
        start.setTime(thisYearAgo.startDate);
        assertEquals(now.get(Calendar.YEAR) - 1, start.get(Calendar.YEAR));
        assertEquals(now.get(Calendar.MONTH), start.get(Calendar.MONTH));
    }
}
