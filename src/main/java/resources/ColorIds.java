package resources;

/**
 * Color ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class ColorIds {
    public static int statusBar = R.color.status_bar;
}
