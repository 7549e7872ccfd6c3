/*
 * Holds dimension resource ids: literal ids first, then ids copied from R.dimen at class
 * initialization. The fields hold ids rather than sizes, so a caller must resolve each one through
 * the resources to get a measurement.
 */
package app.resources4;

/** Resource ids. */
public final class DimenIds {
    public static  int id2131165268 = 2131165268;
    public static  int id2131165270 = 2131165270;
    public static  int id2131165788 = 2131165788;
    public static  int id2131165789 = 2131165789;
    public static  int id2131166085 = 2131166085;
    public static  int id2131166086 = 2131166086;
    public static  int id2131166203 = 2131166203;

    // Names the code reads, taken from R.
    public static int badgeTextSize = R.dimen.badge_text_size;
    public static int fabMenuOffsetFirst = R.dimen.fab_menu_offset_first;
    public static int fabMenuOffsetSecond = R.dimen.fab_menu_offset_second;
    public static int fabPadding = R.dimen.fab_padding;
    public static int large_size = R.dimen.large_size;
    public static int previewCornerRadius = R.dimen.preview_corner_radius;
    public static int thumbnailSize = R.dimen.thumbnail_size;
}
