package app.resources.ids;

/**
 * Literal string ids that do not track R when resources are regenerated.
 */
public final class StringIds {
    public static int stringIdOne = 2131099719;
    public static int stringIdTwo = 2131099720;
}
