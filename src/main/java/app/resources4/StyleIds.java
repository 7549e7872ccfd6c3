/*
 * Holds plurals ids, not style ids: four literal ids, then four ids copied from R.plurals at class
 * initialization, each for text that varies with a count.
 */
package app.resources4;

/** Resource ids. */
public final class StyleIds {
    public static  int id2131886080 = 2131886080;
    public static  int id2131886081 = 2131886081;
    public static  int id2131886082 = 2131886082;
    public static  int id2131886085 = 2131886085;

    // Names the code reads, taken from R.
    public static int DaysLeft = R.plurals.days_left;
    public static int DaysOverdue = R.plurals.days_overdue;
    public static int deadlineDays = R.plurals.deadline_days;
    public static int selected_items = R.plurals.selected_items;
}
