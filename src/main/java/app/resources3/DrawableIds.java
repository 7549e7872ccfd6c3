/*
 * Holds four non-final int fields, a to d, with consecutive literal values.
 */
package app.resources3;

public final class DrawableIds {
    public static int a = 2130837535;
    public static int b = 2130837536;
    public static int c = 2130837537;
    public static int d = 2130837538;
}
