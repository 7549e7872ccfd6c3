/*
 * Reads a text appearance style into fields once, in the constructor, and then applies size,
 * colour, shadow, typeface and letter spacing to a TextPaint. Typeface resolution has three routes
 * that share the typeface and fontLoaded fields. ensureTypeface builds a fallback from fontFamily
 * or typefaceIndex, loadFont loads fontResId synchronously and caches the result, and requestFont
 * reports the font through a callback, loading it asynchronously when no synchronous or cached
 * font is available. applyFontToPaint picks between these through canLoadFontResource; the async
 * route paints the fallback first and repaints once the font arrives.
 */
package app.textappearance;

import resources3.ResourceIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.resources.TextAppearanceConfig;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextAppearance {
    public final String fontFamily;
    public final ColorStateList textColorHint;
    public final ColorStateList textColorLink;
    public final int textStyle;
    public final int typefaceIndex;
    public final boolean allCaps;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final float letterSpacing;
    public final boolean hasLetterSpacing;
    private final int fontResId;
    private ColorStateList textColor;
    private float textSize;
    private Typeface typeface;
    /**
     * Once true, loadFont returns the cached typeface and requestFont reports it without loading
     * again. It is set after any load attempt, whether it succeeded or failed.
     */
    private boolean fontLoaded = false;

    public TextAppearance(Context context, int textAppearanceId) {
        TypedArray appearance = context.obtainStyledAttributes(textAppearanceId,
                ResourceIds.text_appearance);

        // A missing size reads as 0; getDimension converts dp or sp values to pixels using the
        // context's display metrics.
        setTextSize(appearance.getDimension(ResourceIds.text_appearance_text_size, 0));
        setTextColor(TypedArrayResolver.getColorStateList(context, appearance, ResourceIds.text_appearance_text_color));
        textColorHint = TypedArrayResolver.getColorStateList(context, appearance,
                ResourceIds.text_appearance_text_color_hint);
        textColorLink = TypedArrayResolver.getColorStateList(context, appearance,
                ResourceIds.text_appearance_text_color_link);
        textStyle = appearance.getInt(ResourceIds.text_appearance_text_style, Typeface.NORMAL);
        // The default of 1 maps to sans-serif in ensureTypeface.
        typefaceIndex = appearance.getInt(ResourceIds.text_appearance_typeface, 1);

        // Prefers the app's own font family attribute and falls back to the android one. The
        // chosen index yields both a font resource id, 0 when the value is a plain family name,
        // and the name string.
        final int fontFamilyId = TypedArrayResolver.getOptionalResourceId(appearance,
                ResourceIds.text_appearance_font_family, ResourceIds.text_appearance_android_font_family);
        fontResId = appearance.getResourceId(fontFamilyId, 0);
        fontFamily = appearance.getString(fontFamilyId);
        allCaps = appearance.getBoolean(ResourceIds.text_appearance_text_all_caps, false);
        shadowColor = TypedArrayResolver.getColorStateList(context, appearance, ResourceIds.text_appearance_shadow_color);
        shadowDx = appearance.getFloat(ResourceIds.text_appearance_shadow_dx, 0);
        shadowDy = appearance.getFloat(ResourceIds.text_appearance_shadow_dy, 0);
        shadowRadius = appearance.getFloat(ResourceIds.text_appearance_shadow_radius, 0);
        // Recycled before the second array is obtained, so nothing may be read from appearance
        // after this.
        appearance.recycle();

        final TypedArray spacingAppearance = context.obtainStyledAttributes(
                textAppearanceId, ResourceIds.text_appearance_spacing);

        // hasValue lets applyTypeface leave the paint's spacing untouched when the style sets
        // none, rather than forcing 0.
        hasLetterSpacing = spacingAppearance.hasValue(ResourceIds.text_appearance_spacing_letter_spacing);
        letterSpacing = spacingAppearance.getFloat(ResourceIds.text_appearance_spacing_letter_spacing, 0f);

        spacingAppearance.recycle();
    }

    private void ensureTypeface() {
        // A named family is tried first. The index switch runs only if that left typeface null.
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }
        if (typeface == null) {
            switch (typefaceIndex) {
                case 1: // sans
                    typeface = Typeface.SANS_SERIF;
                    break;

                case 2: // serif
                    typeface = Typeface.SERIF;
                    break;

                case 3: // monospace
                    typeface = Typeface.MONOSPACE;
                    break;

                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            // The style bits are applied after the base family is chosen.
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    /**
     * When fonts load synchronously (TextAppearanceConfig), this returns true without touching the font. Otherwise it is
     * true only when fontResId is nonzero and that lookup yields a typeface.
     */
    private boolean canLoadFontResource(Context context) {
        if (TextAppearanceConfig.shouldLoadFontSynchronously()) {
            return true;
        }

        // getCachedFont only returns a font already held in memory, so this check never starts a
        // load.
        final Typeface font = this.fontResId != 0 ? ResourcesCompat.getCachedFont(context, fontResId) : null;
        return font != null;
    }

    public Typeface getTypeface() {
        ensureTypeface();
        return typeface;
    }

    public Typeface loadFont(Context context) {
        // Repeated calls return the cached result, including a fallback kept after a failed load.
        if (fontLoaded) {
            return typeface;
        }
        // Restricted contexts skip resource loading. Any load exception is caught so that
        // ensureTypeface below can still supply a typeface.
        if (!context.isRestricted()) {
            try {
                typeface = ResourcesCompat.getFont(context, fontResId);
                if (typeface != null) {
                    typeface = Typeface.create(typeface, textStyle);
                }
            }
            catch (UnsupportedOperationException | Resources.NotFoundException e) {
            }
            catch (Exception e) {
            }
        }

        // Does nothing when a font was loaded; otherwise fills typeface from fontFamily or
        // typefaceIndex.
        ensureTypeface();

        fontLoaded = true;

        return typeface;
    }

    public void applyFontAsync(final Context context, final TextPaint textPaint,
                               final TextAppearanceFontCallback callback) {

        // The fallback is painted first so text renders at once. The inner callback repaints with
        // the real font before forwarding, and a failure leaves the fallback in place.
        applyTypeface(context, textPaint, getTypeface());
        requestFont(context, new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean fontWasLoadedSynchronously) {
                applyTypeface(context, textPaint, typeface);
                callback.onFontRetrieved(typeface, fontWasLoadedSynchronously);
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                callback.onFontRetrievalFailed(reason);
            }
        });

    }

    public void requestFont(final Context context, final TextAppearanceFontCallback callback) {
        if (canLoadFontResource(context)) {
            loadFont(context);
        }
        else {
            ensureTypeface();
        }

        // A style without a font resource has nothing to fetch, so it counts as loaded and the
        // callback receives the fallback as a synchronous result.
        if (fontResId == 0) {
            fontLoaded = true;
        }
        if (fontLoaded) {
            callback.onFontRetrieved(typeface, true);
            return;
        }

        try {
            // The callback fires later. Every outcome, whether success, failure or exception, sets
            // fontLoaded, so later calls do not retry.
            ResourcesCompat.getFont(context, fontResId, new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrievalFailed(int reason) {
                    fontLoaded = true;
                    callback.onFontRetrievalFailed(reason);
                }

                @Override
                public void onFontRetrieved(Typeface typeface) {
                    // textStyle is applied before the font replaces the cached typeface, and the
                    // result is reported with fontWasLoadedSynchronously false.
                    typeface = Typeface.create(typeface, textStyle);
                    TextAppearance.this.typeface = typeface;
                    fontLoaded = true;
                    callback.onFontRetrieved(typeface, false);
                }
            }, null);
        }
        catch (Resources.NotFoundException e) {
            fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        }
        catch (Exception e) {
            fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }

    }

    public ColorStateList getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(ColorStateList textColor) {
        this.textColor = textColor;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void updateDrawState(Context context, TextPaint textPaint, TextAppearanceFontCallback fontCallback) {

        applyFontToPaint(context, textPaint, fontCallback);

        ColorStateList colorStateList = textColor;
        // The colour follows the paint's drawableState. With no text colour, the paint is set to
        // black.
        textPaint.setColor(colorStateList != null
                ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor())
                : Color.BLACK);

        final float shadowRadius = this.shadowRadius;
        final float shadowDx = this.shadowDx;
        final float shadowDy = this.shadowDy;
        ColorStateList shadowColorStateList = this.shadowColor;
        // An unset shadow colour gives 0, which is fully transparent, so a radius alone draws no
        // visible shadow.
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy,
                shadowColorStateList != null
                        ? shadowColorStateList.getColorForState(textPaint.drawableState, shadowColorStateList.getDefaultColor())
                        : 0);

    }

    public void applyFontToPaint(Context context, TextPaint textPaint, final TextAppearanceFontCallback fontCallback) {
        if (canLoadFontResource(context)) {
            final Typeface typeface = loadFont(context);
            applyTypeface(context, textPaint, typeface);
        }
        else {
            applyFontAsync(context, textPaint, fontCallback);
        }
    }

    public void applyTypeface(Context context, TextPaint textPaint, Typeface tf) {
        // A null result from TypefaceResolver keeps the typeface that was passed in.
        Typeface resolved = TypefaceResolver.resolve(context, tf);
        if (resolved != null) {
            tf = resolved;
        }

        textPaint.setTypeface(tf);

        // Style bits the typeface lacks are faked. For example, textStyle 3 (bold italic) on a
        // plain face (style 0) gives fake 3, so the paint gets fake bold and a -0.25 skew; on a
        // true bold face, fake is 2 and only the skew is applied.
        final int fake = this.textStyle & ~tf.getStyle();
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        textPaint.setTextSize(this.textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

}
