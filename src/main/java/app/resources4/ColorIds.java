/*
 * Publishes resource ids as public static ints for other code to read. A first block holds literal
 * ids; a second copies ids out of R when the class is first initialized, and despite the class
 * name these are mostly layout ids, with three color ids among them. Some names point at one
 * resource, such as loginForm and login_form, so either spelling yields the same int at first. No
 * field is final, so an assignment from anywhere changes what every later reader sees, including
 * the single getter for itemListDialogLayout.
 */
package app.resources4;

/** Resource ids. */
public final class ColorIds {
    /**
     * Literal ids: each value is written out as the same digits that form its field name, with no
     * link to R, so the compiler cannot check them against the generated resources, and changing
     * one means keeping name and value in step by hand. Because these fields are not final they
     * are not compile-time constants, so none of them can serve as a case label in a switch, and
     * each read happens at run time.
     */
    public static  int id2131623964 = 2131623964;
    public static  int id2131623967 = 2131623967;
    public static  int id2131623975 = 2131623975;
    public static  int id2131623976 = 2131623976;
    public static  int id2131623979 = 2131623979;
    public static  int id2131623980 = 2131623980;
    public static  int id2131623985 = 2131623985;
    public static  int id2131623986 = 2131623986;
    public static  int id2131624007 = 2131624007;
    public static  int id2131624009 = 2131624009;
    public static  int id2131624028 = 2131624028;
    public static  int id2131624030 = 2131624030;
    public static  int id2131624031 = 2131624031;
    public static  int id2131624032 = 2131624032;
    public static  int id2131624033 = 2131624033;
    public static  int id2131624034 = 2131624034;
    public static  int id2131624035 = 2131624035;
    public static  int id2131624041 = 2131624041;
    public static  int id2131624043 = 2131624043;
    public static  int id2131624045 = 2131624045;
    public static  int id2131624056 = 2131624056;
    public static  int id2131624061 = 2131624061;
    public static  int id2131624062 = 2131624062;
    public static  int id2131624066 = 2131624066;
    public static  int id2131624067 = 2131624067;
    public static  int id2131624072 = 2131624072;
    public static  int id2131624073 = 2131624073;
    public static  int id2131624074 = 2131624074;
    public static  int id2131624077 = 2131624077;
    public static  int id2131624084 = 2131624084;
    public static  int id2131624085 = 2131624085;
    public static  int id2131624087 = 2131624087;
    public static  int id2131624088 = 2131624088;
    public static  int id2131624090 = 2131624090;
    public static  int id2131624091 = 2131624091;
    public static  int id2131624106 = 2131624106;
    public static  int id2131624107 = 2131624107;
    public static  int id2131624123 = 2131624123;
    public static  int id2131624124 = 2131624124;
    public static  int id2131624125 = 2131624125;
    public static  int id2131624126 = 2131624126;
    public static  int id2131624127 = 2131624127;
    public static  int id2131624128 = 2131624128;
    public static  int id2131624129 = 2131624129;
    public static  int id2131624130 = 2131624130;
    public static  int id2131624133 = 2131624133;
    public static  int id2131624135 = 2131624135;
    public static  int id2131624136 = 2131624136;
    public static  int id2131624170 = 2131624170;
    public static  int id2131624171 = 2131624171;
    public static  int id2131624172 = 2131624172;
    public static  int id2131624193 = 2131624193;
    public static  int id2131624194 = 2131624194;
    public static  int id2131624196 = 2131624196;
    public static  int id2131624197 = 2131624197;
    public static  int id2131624198 = 2131624198;
    public static  int id2131624223 = 2131624223;
    public static  int id2131624231 = 2131624231;
    public static  int id2131624233 = 2131624233;
    public static  int id2131624248 = 2131624248;
    public static  int id2131624249 = 2131624249;
    public static  int id2131624252 = 2131624252;
    public static  int id2131624255 = 2131624255;
    public static  int id2131624256 = 2131624256;
    public static  int id2131624262 = 2131624262;
    public static  int id2131624355 = 2131624355;
    public static  int id2131624358 = 2131624358;
    public static  int id2131624362 = 2131624362;
    public static  int id2131624363 = 2131624363;
    public static  int id2131624365 = 2131624365;
    public static  int id2131624386 = 2131624386;

    // Names the code reads, taken from R.
    public static int activity_download_new_version = R.layout.activity_download_new_version;
    /**
     * Each R-backed field is assigned once, in source order, during static initialization, and it
     * keeps a copy of the value R held at that moment; nothing here re-reads R later.
     */
    public static int activity_email_confirmation = R.layout.activity_email_confirmation;
    public static int activity_invoice_item_edit = R.layout.activity_invoice_item_edit;
    public static int activity_print_document = R.layout.activity_print_document;
    public static int attachmentItem = R.layout.attachment_item;
    public static int baseScreen = R.layout.base_screen;
    public static int bottom_sheet_item_cancel = R.layout.bottom_sheet_item_cancel;
    public static int branch_list_item = R.layout.branch_list_item;
    public static int button_spinner = R.layout.button_spinner;
    public static int categoryListItem = R.layout.category_list_item;
    public static int dataLayout = R.layout.data_layout;
    public static int detailCard = R.layout.detail_card;
    public static int dialog_year_month_picker = R.layout.dialog_year_month_picker;
    public static int email_settings = R.layout.email_settings;
    public static int emptyStateList = R.layout.empty_state_list;
    public static int emptyListItem = R.layout.empty_list_item;
    public static int filterActivityLayout = R.layout.filter_activity_layout;
    public static int filterContentLayout = R.layout.filter_content_layout;
    public static int floating_button = R.layout.floating_button;
    public static int info_snackbar = R.layout.info_snackbar;
    public static int input_form = R.layout.input_form;
    public static int invoice_item = R.layout.invoice_item;
    public static int invoice_item_secondary = R.layout.invoice_item_secondary;
    public static int invoice_line_activity = R.layout.invoice_line_activity;
    public static int itemListDialogLayout = R.layout.item_list_dialog_layout;

    /**
     * Reads the static field at call time rather than a value captured at class load, so if any
     * code reassigns itemListDialogLayout, this getter returns the new value.
     */
    public static int getItemListDialogLayout() {
        return itemListDialogLayout;
    }

    public static int item_message_incoming = R.layout.item_message_incoming;
    public static int item_message_incoming_attachment = R.layout.item_message_incoming_attachment;
    public static int item_message_info = R.layout.item_message_info;
    public static int item_message_outgoing = R.layout.item_message_outgoing;
    public static int item_message_outgoing_attachment = R.layout.item_message_outgoing_attachment;
    public static int item_message_separator = R.layout.item_message_separator;
    /**
     * This list is a layout id, while StringIds.list copies the view id R.id.list; the two share a
     * name but not a resource type, so the class prefix decides which one a caller gets.
     */
    public static int list = R.layout.list;
    /**
     * Like list, this name also exists in StringIds, where listContainer holds
     * R.id.list_container, a view id rather than this layout id.
     */
    public static int listContainer = R.layout.list_container;
    public static int listDialog = R.layout.list_dialog;
    public static int listDialogCompact = R.layout.list_dialog_compact;
    public static int listDialogLayout = R.layout.list_dialog_layout;
    public static int listItem = R.layout.list_item;
    public static int listItemCompact = R.layout.list_item_compact;
    public static int listScreen = R.layout.list_screen;
    /**
     * loginForm and login_form copy the same R.layout.login_form and start equal; since neither is
     * final, reassigning one leaves the other unchanged.
     */
    public static int loginForm = R.layout.login_form;
    public static int login_form = R.layout.login_form;
    public static int main_drawer = R.layout.main_drawer;
    /**
     * A color id kept among layout ids; pass it only to color lookups, not to layout inflation.
     */
    public static int material_colors_primary_dark = R.color.material_colors_primary_dark;
    public static int menuListDialog = R.layout.menu_list_dialog;
    public static int menuListItem = R.layout.menu_list_item;
    public static int message_input = R.layout.message_input;
    /**
     * Another color id in this layout-heavy block; navigationIconTint reads R.color, not R.layout.
     */
    public static int navigationIconTint = R.color.navigation_icon_tint;
    public static int progress_button = R.layout.progress_button;
    public static int progress_item = R.layout.progress_item;
    public static int retryFooter = R.layout.retry_footer;
    public static int selectableListItem = R.layout.selectable_list_item;
    public static int singleChoiceItem = R.layout.single_choice_item;
    public static int taxPaymentItem = R.layout.tax_payment_item;
    /**
     * The third color id here, read from R.color; treat it like the other two.
     */
    public static int tiles_works_border_color = R.color.tiles_works_border_color;
    public static int titleOnlyDialog = R.layout.title_only_dialog;
}
