/*
 * Exposes two styleables of the app's R class, with the indexes of their attributes. An array
 * field is the attribute set passed when obtaining styled attributes. Each int field is a position
 * in the TypedArray that call returns, not a resource id.
 */
package resources3;

import com.talronor.erpxt.mbr.R;

/**
 * Styleables and the indexes of their attributes the code reads, taken from R. Not final, like the
 * other holders.
 */
public final class ResourceIds {
    public static int[] text_appearance = R.styleable.TextAppearance;
    public static int text_appearance_text_size = R.styleable.TextAppearance_android_textSize;
    public static int text_appearance_text_color = R.styleable.TextAppearance_android_textColor;
    public static int text_appearance_text_color_hint = R.styleable.TextAppearance_android_textColorHint;
    public static int text_appearance_text_color_link = R.styleable.TextAppearance_android_textColorLink;
    public static int text_appearance_text_style = R.styleable.TextAppearance_android_textStyle;
    public static int text_appearance_typeface = R.styleable.TextAppearance_android_typeface;
    /**
     * The first fontFamily index is the app's own attribute and the next is the android: one; they
     * are separate slots, and either may be set.
     */
    public static int text_appearance_font_family = R.styleable.TextAppearance_fontFamily;
    public static int text_appearance_android_font_family = R.styleable.TextAppearance_android_fontFamily;
    public static int text_appearance_text_all_caps = R.styleable.TextAppearance_textAllCaps;
    public static int text_appearance_shadow_color = R.styleable.TextAppearance_android_shadowColor;
    public static int text_appearance_shadow_dx = R.styleable.TextAppearance_android_shadowDx;
    public static int text_appearance_shadow_dy = R.styleable.TextAppearance_android_shadowDy;
    public static int text_appearance_shadow_radius = R.styleable.TextAppearance_android_shadowRadius;
    /**
     * This styleable has its own index space: letterSpacing is read from a TypedArray obtained
     * with this array, not with text_appearance.
     */
    public static int[] text_appearance_spacing = R.styleable.MaterialTextAppearance;
    public static int text_appearance_spacing_letter_spacing = R.styleable.MaterialTextAppearance_android_letterSpacing;
}
