package app.generated.res;

import com.talronor.erpxt.mbr.R;

/**
 * Plural string ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class PluralIds {
    public static int daysOverdue = R.plurals.days_overdue;
    public static int daysUntilDeadline = R.plurals.days_until_deadline;
    public static int dueInDays = R.plurals.due_in_days;
    public static int overdueDays = R.plurals.overdue_days;
}
