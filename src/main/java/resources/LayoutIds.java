package resources;

/**
 * Layout ids the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class LayoutIds {
    public static int formContainer = R.layout.form_container;
    public static int itemContent = R.layout.item_content;
}
