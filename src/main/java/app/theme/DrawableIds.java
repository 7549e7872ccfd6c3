package app.theme;

/**
 * Literal ids, not R references, so they never follow resource regeneration.
 */
public final class DrawableIds {
    public static int drawableIdOne = 2131231140;
    public static int drawableIdTwo = 2131231150;
    public static int drawableIdThree = 2131231261;
    public static int thumbnail = R.drawable.notification_icon;
    public static int small = R.drawable.default_icon;
    public static int standard = R.drawable.error_icon;
}
