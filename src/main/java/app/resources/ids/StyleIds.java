package app.resources.ids;

/**
 * Taken from R, so it always matches the generated style id.
 */
public final class StyleIds {
    public static int styleId = R.style.etzTextTrinity;
}
