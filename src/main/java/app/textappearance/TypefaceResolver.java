package app.textappearance;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.graphics.fonts.FontStyle;
import android.os.Build;

/**
 * Applies the system font weight adjustment (Android 12+, the bold text setting) to a typeface.
 */
final class TypefaceResolver {

    private TypefaceResolver() {
    }

    /**
     * The typeface with its weight raised by the adjustment, or null when there is nothing to
     * adjust.
     */
    static Typeface resolve(Context context, Typeface typeface) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || typeface == null) {
            return null;
        }
        int adjustment = context.getResources().getConfiguration().fontWeightAdjustment;
        if (adjustment == Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED || adjustment == 0) {
            return null;
        }
        int weight = Math.min(Math.max(typeface.getWeight() + adjustment, FontStyle.FONT_WEIGHT_MIN),
                FontStyle.FONT_WEIGHT_MAX);
        return Typeface.create(typeface, weight, typeface.isItalic());
    }
}
