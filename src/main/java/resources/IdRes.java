/*
 * Each field is set from its R.id constant once, when the class is first initialised. Readers look
 * the value up each time they use it, so if a field were assigned elsewhere, every later lookup
 * would see the new id.
 */
package resources;

/**
 * View ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class IdRes {
    public static int button = R.id.button;
    public static int captureButton = R.id.capture_button;
    public static int content = R.id.content;
    public static int firstButton = R.id.first_button;
    /**
     * The numbered names (firstButton2, frame2 to frame4, imageView2) come from distinct R.id
     * entries, so each holds its own id and is not an alias of the unnumbered one.
     */
    public static int firstButton2 = R.id.first_button2;
    public static int flashButton = R.id.flash_button;
    public static int frame = R.id.frame;
    public static int frame2 = R.id.frame2;
    public static int frame3 = R.id.frame3;
    public static int frame4 = R.id.frame4;
    public static int imageView = R.id.image_view;
    public static int imageView2 = R.id.image_view2;
    public static int layout = R.id.layout;
    public static int overlay = R.id.overlay;
    public static int pager = R.id.pager;
    public static int photoView = R.id.photo_view;
    public static int polygonView = R.id.polygon_view;
    public static int previewView = R.id.preview_view;
    public static int progress = R.id.progress;
    public static int secondButton = R.id.second_button;
    public static int switchButton = R.id.switch_button;
    public static int tabs = R.id.tabs;
    public static int textureView = R.id.texture_view;
    public static int title = R.id.title;
    public static int toolbar = R.id.toolbar;
}
