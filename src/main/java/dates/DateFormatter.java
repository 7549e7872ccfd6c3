package dates;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers of the model: the server's date text (yyyy-MM-dd), day arithmetic and comparisons.
 * Months given to createDate/date are 1-based (1 = January); getMonth returns the 0-based
 * Calendar month. Comparisons by day ignore the time of day.
 */
public class DateFormatter {

    public static final String SERVER_DATE_PATTERN = "yyyy-MM-dd";

    public Date now() {
        return new Date();
    }

    public Date getDate() {
        return now();
    }

    public Date currentDate() {
        return now();
    }

    public Date toDate() {
        return now();
    }

    /**
     * Today at midnight.
     */
    public Date today() {
        return truncateToDay(now());
    }

    public Date getDateOnly() {
        return today();
    }

    public Date resetTime() {
        return today();
    }

    public Date createDate(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, day);
        return c.getTime();
    }

    public Date date(int year, int month, int day) {
        return createDate(year, month, day);
    }

    /**
     * A date the server left unset: null, or its minimal date (year 1).
     */
    public boolean isEmpty(Date date) {
        return date == null || calendar(date).get(Calendar.YEAR) <= 1;
    }

    public String format(Date date) {
        if (date == null)
            return "";
        return new SimpleDateFormat(SERVER_DATE_PATTERN, Locale.US).format(date);
    }

    /** The server's date and time, as an OData datetime'…' literal takes it. */
    public String formatDateTime(Date date) {
        if (date == null)
            return "";
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(date);
    }

    public String formatWithTime(Date date) {
        if (date == null)
            return "";
        return new SimpleDateFormat(SERVER_DATE_PATTERN + " HH:mm", Locale.US).format(date);
    }

    public Date truncateToDay(Date date) {
        if (date == null)
            return null;
        Calendar c = calendar(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }

    public Date dateOnly(Date date) {
        return truncateToDay(date);
    }

    public Date addDays(Date date, int days) {
        Calendar c = calendar(date);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTime();
    }

    public Date addMonths(Date date, int months) {
        Calendar c = calendar(date);
        c.add(Calendar.MONTH, months);
        return c.getTime();
    }

    public Date startOfMonth(Date date) {
        Calendar c = calendar(truncateToDay(date));
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }

    public Date endOfMonth(Date date) {
        Calendar c = calendar(truncateToDay(date));
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return c.getTime();
    }

    public int getYear(Date date) {
        return calendar(date).get(Calendar.YEAR);
    }

    /**
     * 0-based, as Calendar.MONTH.
     */
    public int getMonth(Date date) {
        return calendar(date).get(Calendar.MONTH);
    }

    public int getDayOfMonth(Date date) {
        return calendar(date).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 1-based month number (1 = January).
     */
    public int monthOfYear(Date date) {
        return getMonth(date) + 1;
    }

    /**
     * By day: a and b on the same day give false.
     */
    public boolean isBefore(Date a, Date b) {
        return truncateToDay(a).before(truncateToDay(b));
    }

    /**
     * By day: a and b on the same day give false.
     */
    public boolean isAfter(Date a, Date b) {
        return isBefore(b, a);
    }

    public boolean isAfterOrEqual(Date a, Date b) {
        return !isBefore(a, b);
    }

    public boolean isOnOrAfter(Date a, Date b) {
        return isAfterOrEqual(a, b);
    }

    /**
     * A date is overdue when its day lies before the given day.
     */
    public boolean isOverdue(Date date, Date today) {
        return isBefore(date, today);
    }

    /**
     * Today or later. A missing date counts as not past.
     */
    public boolean isNotPast(Date date) {
        return date == null || !isBefore(date, today());
    }

    /**
     * Before today; a missing date is not past.
     */
    public boolean isPast(Date date) {
        return !isNotPast(date);
    }

    public boolean isSameYear(Date a, Date b) {
        return getYear(a) == getYear(b);
    }

    public boolean isSameMonth(Date a, Date b) {
        return isSameYear(a, b) && getMonth(a) == getMonth(b);
    }

    /**
     * Whole days from today to the date: tomorrow gives 1, yesterday -1; a missing date gives 0
     * (the dashboard's rows added for payment types with nothing due have no deadline).
     */
    public int daysUntil(Date date) {
        if (date == null) return 0;
        long ms = truncateToDay(date).getTime() - today().getTime();
        return (int) Math.round(ms / (24.0 * 60 * 60 * 1000));
    }

    /**
     * The day whose currency rate applies to a document dated on the given day: the last working
     * day (Monday to Friday) before it.
     */
    public Date rateDateFor(Date date) {
        Calendar c = calendar(truncateToDay(date));
        do {
            c.add(Calendar.DAY_OF_MONTH, -1);
        } while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY);
        return c.getTime();
    }

    private static Calendar calendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }
}
