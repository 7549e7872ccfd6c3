/*
 * Collects view ids from R so that code finds views through these fields. Each field copies its id
 * once, when the class is initialized. Because the fields are static but not final, none of them
 * is a compile-time constant.
 */
package app.resources4;

/**
 * View ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class ViewIds {
    /**
     * Since these are not constant expressions, Java code cannot use them as switch case labels.
     * An if chain with == works, and so does Kotlin's when.
     */
    public static int action_button = R.id.action_button;
    public static int bottom_bar = R.id.bottom_bar;
    public static int bottom_layout = R.id.bottom_layout;
    public static int button_bar = R.id.button_bar;
    public static int category_spinner = R.id.category_spinner;
    public static int checkbox = R.id.checkbox;
    public static int close_button = R.id.close_button;
    public static int code_input = R.id.code_input;
    public static int content_layout = R.id.content_layout;
    public static int date_button = R.id.date_button;
    public static int date_layout = R.id.date_layout;
    public static int description_container = R.id.description_container;
    public static int description_input = R.id.description_input;
    public static int description_layout = R.id.description_layout;
    public static int details_layout = R.id.details_layout;
    public static int dialog_header = R.id.dialog_header;
    public static int dialog_title = R.id.dialog_title;
    public static int divider = R.id.divider;
    public static int divider_view = R.id.divider_view;
    /**
     * An id names a view only inside the hierarchy that findViewById searches. When the inflated
     * layout holds no view with that id, the lookup returns null, so a field here does not mean
     * every screen has that view.
     */
    public static int edit_text_input = R.id.edit_text_input;
    public static int enabled_switch = R.id.enabled_switch;
    public static int end_date_input = R.id.end_date_input;
    public static int end_date_layout = R.id.end_date_layout;
    public static int end_time_input = R.id.end_time_input;
    public static int entries_list = R.id.entries_list;
    public static int entries_recycler = R.id.entries_recycler;
    public static int entry_toolbar = R.id.entry_toolbar;
    public static int fab = R.id.fab;
    public static int fields_container = R.id.fields_container;
    public static int first_checkbox = R.id.first_checkbox;
    public static int footer_text = R.id.footer_text;
    public static int includedContent = R.id.includedContent;
    public static int item_tax_layout = R.id.item_tax_layout;
    public static int left_icon = R.id.left_icon;
    public static int left_image_view = R.id.left_image_view;
    public static int message_text = R.id.message_text;
    public static int meta_text = R.id.meta_text;
    public static int price_input = R.id.price_input;
    public static int price_layout = R.id.price_layout;
    public static int quantity_input = R.id.quantity_input;
    public static int quantity_layout = R.id.quantity_layout;
    public static int record_type_text = R.id.record_type_text;
    public static int recurrence_input = R.id.recurrence_input;
    public static int recurrence_layout = R.id.recurrence_layout;
    public static int right_image_view = R.id.right_image_view;
    public static int row_layout = R.id.row_layout;
    public static int save_button = R.id.save_button;
    public static int scroll_view = R.id.scroll_view;
    public static int search_input = R.id.search_input;
    public static int second_checkbox = R.id.second_checkbox;
    public static int spinner_field = R.id.spinner_field;
    public static int start_date_input = R.id.start_date_input;
    public static int start_date_layout = R.id.start_date_layout;
    public static int start_time_button = R.id.start_time_button;
    public static int start_time_input = R.id.start_time_input;
    public static int start_time_layout = R.id.start_time_layout;
    public static int summary_text = R.id.summary_text;
    public static int tab_layout = R.id.tab_layout;
    public static int title_input = R.id.title_input;
    public static int title_layout = R.id.title_layout;
    /**
     * Each name has one value across the app, so toolbar matches a view with that id in any
     * layout. When one hierarchy holds several such views, findViewById returns the first one it
     * meets.
     */
    public static int toolbar = R.id.toolbar;
    public static int toolbar_layout = R.id.toolbar_layout;
    /**
     * toolbar_search_input and search_input are separate ids, so a lookup for one never finds a
     * view that carries the other.
     */
    public static int toolbar_search_input = R.id.toolbar_search_input;
}
