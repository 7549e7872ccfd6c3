package resources;

/**
 * View ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class ViewIds {
    public static int contentContainer = R.id.content_container;
    public static int contentRoot = R.id.content_root;
    public static int drawer_layout = R.id.drawer_layout;
    public static int drawer_list = R.id.drawer_list;
    public static int left_drawer = R.id.left_drawer;
    public static int spacer = R.id.spacer;
    public static int toolbar = R.id.toolbar;
    public static int txt_search = R.id.txt_search;
}
