/*
 * Despite its name, this class mostly holds color ids: its R-backed block mixes twenty-three
 * R.color ids, eight R.layout ids and one R.drawable id, after a block of literal ids. Each field
 * must go to the lookup that matches its resource type. iconTint and icon_tint copy the same
 * color, and no field is final.
 */
package app.resources4;

/** Resource ids. */
public final class LayoutIds {
    /**
     * Literal ids equal to the digits in their names; they have no compile-time link to R and
     * cannot be switch case labels.
     */
    public static  int id2131099651 = 2131099651;
    public static  int id2131099688 = 2131099688;
    public static  int id2131099690 = 2131099690;
    public static  int id2131099723 = 2131099723;
    public static  int id2131099726 = 2131099726;
    public static  int id2131099727 = 2131099727;
    public static  int id2131099744 = 2131099744;
    public static  int id2131099803 = 2131099803;
    public static  int id2131099810 = 2131099810;
    public static  int id2131099815 = 2131099815;
    public static  int id2131099824 = 2131099824;
    public static  int id2131099834 = 2131099834;
    public static  int id2131099835 = 2131099835;
    public static  int id2131099845 = 2131099845;
    public static  int id2131099853 = 2131099853;
    public static  int id2131099855 = 2131099855;
    public static  int id2131100387 = 2131100387;
    public static  int id2131100389 = 2131100389;
    public static  int id2131100391 = 2131100391;
    public static  int id2131100403 = 2131100403;
    public static  int id2131100404 = 2131100404;
    public static  int id2131100407 = 2131100407;
    public static  int id2131100409 = 2131100409;
    public static  int id2131100410 = 2131100410;
    public static  int id2131100411 = 2131100411;
    public static  int id2131100412 = 2131100412;
    public static  int id2131100628 = 2131100628;
    public static  int id2131100638 = 2131100638;
    public static  int id2131100641 = 2131100641;

    // Names the code reads, taken from R.
    public static int CancelledColor = R.color.cancelled_color;
    public static int DefaultColor = R.color.default_color;
    public static int DueColor = R.color.due_color;
    public static int DueSoonColor = R.color.due_soon_color;
    public static int OverdueColor = R.color.overdue_color;
    public static int PaidColor = R.color.paid_color;
    public static int activity_nav_drawer_base = R.layout.activity_nav_drawer_base;
    public static int alert_dialog_with_checkbox = R.layout.alert_dialog_with_checkbox;
    public static int badgeColor = R.color.badge_color;
    public static int deadlineToday = R.color.deadline_today;
    public static int deadlineTomorrow = R.color.deadline_tomorrow;
    public static int defaultLabel = R.color.default_label;
    public static int dialog_list_with_search = R.layout.dialog_list_with_search;
    public static int dialog_scratch_entry = R.layout.dialog_scratch_entry;
    public static int dialog_scratch_task = R.layout.dialog_scratch_task;
    public static int drawer_menu_item = R.layout.drawer_menu_item;
    /**
     * The only drawable id in this class; pass it to drawable lookups, not to color ones.
     */
    public static int editCellBackground = R.drawable.edit_cell_background;
    /**
     * Here edit_text is a layout id, while StringIds.edit_text holds the view id R.id.edit_text,
     * so the class prefix decides which one a caller gets.
     */
    public static int edit_text = R.layout.edit_text;
    public static int errorColor = R.color.error_color;
    public static int fabCloseTint = R.color.fab_close_tint;
    public static int fabOpenTint = R.color.fab_open_tint;
    public static int iconTint = R.color.icon_tint;
    /**
     * iconTint and icon_tint both copy R.color.icon_tint and start equal; neither is final, so
     * reassigning one does not change the other.
     */
    public static int icon_tint = R.color.icon_tint;
    public static int inactiveStatus = R.color.inactive_status;
    public static int linkColor = R.color.link_color;
    public static int newRowTextColor = R.color.new_row_text_color;
    public static int picker_with_summary = R.layout.picker_with_summary;
    public static int readonlyBackground = R.color.readonly_background;
    public static int specialHintColor = R.color.special_hint_color;
    public static int specialIconTint = R.color.special_icon_tint;
    public static int toolbarTitleColor = R.color.toolbar_title_color;
    public static int warningColor = R.color.warning_color;
}
