package app.resources.ids;

/**
 * Literal layout id, not an R reference, so it never follows regeneration.
 */
public final class LayoutIds {
    public static int layoutId = 2130968795;
}
