/*
 * Holds one mutable static integer resource identifier that other code can read or reassign.
 */
package app.lifecycle;

public final class ViewIds {
    public static int resourceId = 2131429157;
}
