/*
 * Holds one compile-time int constant, which Java inlines into every class that reads VALUE, so
 * callers see a change only after they are recompiled.
 */
package app.resources4;

/** Constants. */
public class AppConstants {
    public static final int VALUE = 5;
}
