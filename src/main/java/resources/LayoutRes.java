package resources;

/**
 * Layout ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class LayoutRes {
    public static int buttonProgress = R.layout.button_progress;
    public static int camera = R.layout.camera;
    public static int crop = R.layout.crop;
    public static int dualButton = R.layout.dual_button;
    public static int pagerTabs = R.layout.pager_tabs;
    public static int photoView = R.layout.photo_view;
    public static int progressFrame = R.layout.progress_frame;
    public static int progress_view = R.layout.progress_view;
    public static int toolbarFrame = R.layout.toolbar_frame;
}
