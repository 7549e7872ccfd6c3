/*
 * Holds three non-final static int fields, a to c, set to literals.
 */
package app.resources3;

public final class LayoutIds {
    public static int a = 2131492867;
    public static int b = 2131492906;
    public static int c = 2131492918;
}
