package app.theme;

/**
 * Mutable static color ids that any code can reassign at runtime.
 */
public final class ColorIds {
    public static int colorIdOne = R.color.appbar_bck;
    public static int colorIdTwo = R.color.appbar_text;
    public static int colorIdThree = R.color.checkbox_tint;
    public static int colorIdFour = R.color.button_active;
    public static int colorIdFive = R.color.switch_off;
    public static int thumbnail = R.color.message_info;
    public static int small = R.color.message_short;
    public static int standard = R.color.message_error;
    public static int highQuality = R.color.message_warning;
    public static int fallback = R.color.message_fallback;
}
