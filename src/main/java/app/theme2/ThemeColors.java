/*
 * Static helpers that resolve theme attributes to colours or colour state lists through
 * ThemeBooleanReader and mix colours with ColorUtils. A resolved value with a resource id is
 * loaded as a colour resource; otherwise its raw data is the colour. The blend helpers scale a
 * colour's alpha and composite it over a background.
 */
package app.theme2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.textappearance.ThemeBooleanReader;

public class ThemeColors {
    /**
     * The new alpha is a share of the colour's own: alpha 128 gives 128 on an opaque colour and 64
     * on a colour with alpha 128.
     */
    public static int withAlpha(int color, int alpha) {
        int scaledAlpha = alpha * Color.alpha(color) / 255;
        return ColorUtils.setAlphaComponent(color, scaledAlpha);
    }

    /**
     * Falls back only when the attribute is not found.
     */
    public static int resolveColor(Context context, int themeAttr, int fallbackColor) {
        TypedValue typedValue = ThemeBooleanReader.resolveAttribute(context, themeAttr);
        return typedValue != null ? colorFromTypedValue(context, typedValue) : fallbackColor;
    }

    public static int resolveColorForKey(Context context, int themeAttr, String key) {
        TypedValue typedValue = ThemeBooleanReader.resolveRequiredAttribute(context, themeAttr, key);
        return colorFromTypedValue(context, typedValue);
    }

    public static int resolveViewColor(View view, int themeAttr) {
        Context context = view.getContext();
        TypedValue typedValue = ThemeBooleanReader.resolveViewAttribute(view, themeAttr);
        return colorFromTypedValue(context, typedValue);
    }

    /**
     * Resolves through the view's context, unlike resolveViewColor, so a missing attribute yields
     * the fallback.
     */
    public static int resolveViewColorOr(View view, int themeAttr, int fallbackColor) {
        Context context = view.getContext();
        return resolveColor(context, themeAttr, fallbackColor);
    }

    public static ColorStateList resolveColorStateList(Context context, int themeAttr) {
        TypedValue typedValue = ThemeBooleanReader.resolveAttribute(context, themeAttr);
        if (typedValue == null) {
            return null;
        } else {
            ColorStateList result;
            if (typedValue.resourceId != 0) {
                result = ContextCompat.getColorStateList(context, typedValue.resourceId);
            } else if (typedValue.data != 0) {
                result = ColorStateList.valueOf(typedValue.data);
            } else {
                result = null;
            }
            return result;
        }
    }

    /**
     * Zero counts as not light; otherwise luminance must exceed one half, so white (1.0) is light
     * and opaque 0x808080 grey (about 0.22) is not.
     */
    public static boolean isLightColor(int color) {
        return color != 0 && ColorUtils.calculateLuminance(color) > 0.5;
    }

    public static int blendOverColor(int background, int overlay) {
        return ColorUtils.compositeColors(overlay, background);
    }

    public static int blendWithAlpha(int background, int color, float factor) {
        // A factor of 0.5 on an opaque colour gives alpha 128 (127.5 rounded) before compositing
        // over the background.
        int alpha = Math.round((float) Color.alpha(color) * factor);
        int colorWithAlpha = ColorUtils.setAlphaComponent(color, alpha);
        return blendOverColor(background, colorWithAlpha);
    }

    public static int blendViewColors(View view, int backgroundAttr, int colorAttr, float factor) {
        int bg = resolveViewColor(view, backgroundAttr);
        int color = resolveViewColor(view, colorAttr);
        return blendWithAlpha(bg, color, factor);
    }

    private static int colorFromTypedValue(Context context, TypedValue typedValue) {
        return (typedValue.resourceId != 0) ?
                ContextCompat.getColor(context, typedValue.resourceId) : typedValue.data;
    }
}
