package app.main;

import com.talronor.erpxt.mbr.R;

/**
 * Menu ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class MenuRes {
    public static int camera_menu = R.menu.camera_menu;
}
