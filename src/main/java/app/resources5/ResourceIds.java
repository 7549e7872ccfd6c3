/*
 * Holds layout resource ids as mutable static int fields.
 */
package app.resources5;

public final class ResourceIds {
    public static int dialogLayout = 2131427958;
    public static int itemLayout = 2131428818;
    public static int rowLayout = 2131429161;
}
