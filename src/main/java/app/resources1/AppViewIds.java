package app.resources1;

import com.talronor.erpxt.mbr.R;

/**
 * View ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class AppViewIds {
    public static int V0 = R.id.selection_item_description;
    public static int c1 = R.id.selection_item_name;
    public static int r1 = R.id.selection_item_check;
    public static int v1 = R.id.selection_header_title;
}
