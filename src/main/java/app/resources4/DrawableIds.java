/*
 * Holds drawable resource ids: a block of literal ids, then ids copied from R.drawable during
 * static initialization. Several come in named pairs, such as spinnerClosed and spinnerOpened,
 * passwordShowIcon and passwordHideIcon, placeholderIdle and placeholderBusy, fabIconAdd and
 * fabIconClose, or expandArrow and collapseArrow. No field is final, so a write from any code
 * changes the shared value for all readers.
 */
package app.resources4;

/** Resource ids. */
public final class DrawableIds {
    /**
     * Literal ids whose values repeat the digits in their names; they are not tied to R, so the
     * compiler cannot check them, and they cannot be switch case labels because they are not
     * final.
     */
    public static  int id2131230962 = 2131230962;
    public static  int id2131231041 = 2131231041;
    public static  int id2131231048 = 2131231048;
    public static  int id2131231052 = 2131231052;
    public static  int id2131231069 = 2131231069;
    public static  int id2131231077 = 2131231077;
    public static  int id2131231078 = 2131231078;
    public static  int id2131231081 = 2131231081;
    public static  int id2131231082 = 2131231082;
    public static  int id2131231083 = 2131231083;
    public static  int id2131231088 = 2131231088;
    public static  int id2131231090 = 2131231090;
    public static  int id2131231105 = 2131231105;
    public static  int id2131231110 = 2131231110;
    public static  int id2131231111 = 2131231111;
    public static  int id2131231132 = 2131231132;
    public static  int id2131231133 = 2131231133;
    public static  int id2131231134 = 2131231134;
    public static  int id2131231147 = 2131231147;
    public static  int id2131231150 = 2131231150;
    public static  int id2131231155 = 2131231155;
    public static  int id2131231156 = 2131231156;
    public static  int id2131231160 = 2131231160;
    public static  int id2131231161 = 2131231161;
    public static  int id2131231174 = 2131231174;
    public static  int id2131231180 = 2131231180;
    public static  int id2131231190 = 2131231190;
    public static  int id2131231209 = 2131231209;
    public static  int id2131231212 = 2131231212;
    public static  int id2131231223 = 2131231223;
    public static  int id2131231225 = 2131231225;
    public static  int id2131231240 = 2131231240;
    public static  int id2131231243 = 2131231243;
    public static  int id2131231245 = 2131231245;
    public static  int id2131231255 = 2131231255;
    public static  int id2131231259 = 2131231259;
    public static  int id2131231260 = 2131231260;
    public static  int id2131231312 = 2131231312;
    public static  int id2131231313 = 2131231313;
    public static  int id2131231356 = 2131231356;
    public static  int id2131231801 = 2131231801;
    public static  int id2131231802 = 2131231802;
    public static  int id2131231823 = 2131231823;
    public static  int id2131231824 = 2131231824;

    // Names the code reads, taken from R.
    public static int biometric_dialog_icon = R.drawable.biometric_dialog_icon;
    public static int btn_close_action_bar = R.drawable.btn_close_action_bar;
    public static int cameraIcon = R.drawable.camera_icon;
    public static int clearIcon = R.drawable.clear_icon;
    public static int clearIconSpecial = R.drawable.clear_icon_special;
    public static int collapseArrow = R.drawable.collapse_arrow;
    public static int datePickerIcon = R.drawable.date_picker_icon;
    public static int defaultIcon = R.drawable.default_icon;
    public static int documentIcon = R.drawable.document_icon;
    public static int editModeIcon = R.drawable.edit_mode_icon;
    public static int errorIcon = R.drawable.error_icon;
    public static int expandArrow = R.drawable.expand_arrow;
    public static int fabIconAdd = R.drawable.fab_icon_add;
    public static int fabIconClose = R.drawable.fab_icon_close;
    public static int fileIcon = R.drawable.file_icon;
    public static int ic_back = R.drawable.ic_back;
    /**
     * ic_close, ic_search_close, ic_selection_close and btn_close_action_bar are four distinct
     * drawables; swapping one for another still compiles but changes which image is shown.
     */
    public static int ic_close = R.drawable.ic_close;
    public static int ic_delete_dark_24dp = R.drawable.ic_delete_dark_24dp;
    public static int ic_dropdown = R.drawable.ic_dropdown;
    public static int ic_menu = R.drawable.ic_menu;
    public static int ic_navigation_menu = R.drawable.ic_navigation_menu;
    public static int ic_photo_camera_dark_24dp = R.drawable.ic_photo_camera_dark_24dp;
    public static int ic_photo_library_dark_24dp = R.drawable.ic_photo_library_dark_24dp;
    public static int ic_print = R.drawable.ic_print;
    public static int ic_search = R.drawable.ic_search;
    public static int ic_search_close = R.drawable.ic_search_close;
    public static int ic_selection_close = R.drawable.ic_selection_close;
    public static int logotypePlaceholder = R.drawable.logotype_placeholder;
    public static int messagesEmptyImage = R.drawable.messages_empty_image;
    public static int navigationBack = R.drawable.navigation_back;
    public static int navigationIcon = R.drawable.navigation_icon;
    /**
     * passwordHideIcon and passwordShowIcon are separate resources, so a caller toggling between
     * them must pick each by name.
     */
    public static int passwordHideIcon = R.drawable.password_hide_icon;
    public static int passwordShowIcon = R.drawable.password_show_icon;
    public static int pictureIcon = R.drawable.picture_icon;
    public static int placeholderBusy = R.drawable.placeholder_busy;
    public static int placeholderIdle = R.drawable.placeholder_idle;
    /**
     * The normal and error backgrounds for the reply container are separate drawables;
     * StringIds.reply_container holds the view id they would be applied to.
     */
    public static int reply_container_background = R.drawable.reply_container_background;
    public static int reply_container_error_background = R.drawable.reply_container_error_background;
    public static int saveIcon = R.drawable.save_icon;
    public static int selectionModeIcon = R.drawable.selection_mode_icon;
    public static int spinnerClosed = R.drawable.spinner_closed;
    public static int spinnerOpened = R.drawable.spinner_opened;
    public static int successIcon = R.drawable.success_icon;
}
