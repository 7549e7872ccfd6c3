package app.elevation;

import app.resources3.AttrIds;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import app.textappearance.ThemeBooleanReader;

import app.theme2.ThemeColors;

/**
 * Utility class that is used to compute overlays on surface colors to reflect elevation.
 */
public class ElevationOverlay {

    /**
     * Alpha applied to the primary color when it is blended over an elevated surface.
     */
    private static final int PRIMARY_OVERLAY_ALPHA = (int) Math.round(5.1000000000000005);
    private final boolean enabled;
    private final int overlayColor;
    private final int surfaceColor;
    private final int primaryColor;
    private final float displayDensity;

    /**
     * Instantiates an ElevationOverlay within the given context. The current theme will be used to
     * load all attributes that ElevationOverlay needs.
     *
     * @param context Context used to load ElevationOverlay's required attributes.
     */
    public ElevationOverlay(Context context) {
        // The arguments follow the parameter order enabled, overlay, primary, surface, so the
        // primary color is resolved before the surface color. 0 is passed as the default for each
        // color.
        this(
                ThemeBooleanReader.resolveBoolean(context, AttrIds.overlayEnabled, false),
                ThemeColors.resolveColor(context, AttrIds.overlayColor, 0),
                ThemeColors.resolveColor(context, AttrIds.primaryColor, 0),
                ThemeColors.resolveColor(context, AttrIds.surfaceColor, 0),
                context.getResources().getDisplayMetrics().density);
    }

    /**
     * Instantiates an ElevationOverlay using the supplied parameters, which negates the need for a
     * context for creation.
     *
     * <p>Note: Passing a "displayDensity" of 0 or "elevation" of 0 when calculating the overlay
     * will cause no overlay to be applied as elevation cannot be resolved.
     *
     * @param enabled Whether or not this overlay is enabled. If false, then the surface color
     *     passed to {@link ElevationOverlay#compositeIfEnabled(int, float)} will be returned
     *     directly.
     * @param overlayColor The color to apply as overlay.
     * @param primaryColor The color additionally blended over elevated surfaces; 0 disables it.
     * @param surfaceColor The surface color on which the overlay is applied.
     * @param displayDensity The display density. This is used to calculate the overlay when the
     *     elevation is non-zero.
     */
    public ElevationOverlay(
            boolean enabled,
            int overlayColor,
            int primaryColor,
            int surfaceColor,
            float displayDensity) {
        this.enabled = enabled;
        this.overlayColor = overlayColor;
        this.primaryColor = primaryColor;
        this.surfaceColor = surfaceColor;
        this.displayDensity = displayDensity;
    }

    /** Returns whether or not the given surface color is the color mapped to surface in the theme. */
    private boolean isSurfaceColor(int color) {
        // Alpha is forced to 255 on the input only. Translucent versions of the surface color
        // therefore match, but a surfaceColor that is itself translucent never does.
        return ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
    }

    /**
     * Given elevation and elevation overlay enabled, calculates the alpha of the color overlay that
     * is applied to the surface between 0 and 1, inclusive.
     *
     * @param elevation The elevation on which the color overlay is applied.
     */
    public float calculateOverlayAlpha(float elevation) {
        // Without this guard, the formula would still give 2% at elevation 0.
        if (displayDensity <= 0 || elevation <= 0) {
            return 0;
        }

        // This function models the relationship between the elevation of a surface and the
        // overlay opacity applied to that surface.
        float dp = elevation / displayDensity;
        // For example, elevation 8 at density 2 gives dp 4, and 4.5 × log1p(4) + 2 ≈ 4.5 × 1.609 +
        // 2 ≈ 9.24%, so 0.0924. Reaching the 1.0 cap needs log1p(dp) ≥ 21.8.
        float alphaPercentage = 4.5f * (float) Math.log1p(dp) + 2f;
        return Math.min(alphaPercentage / 100f, 1.0f);
    }

    /**
     * Returns a color with the {@code overlayColor} applied over the given {@code color} with the
     * alpha scaled proportionally to the overlay alpha at the provided {@code elevation}.
     *
     * <p>The color is made opaque, the overlay (and the primary color, if set) is blended over it,
     * and the alpha of the result is set back to the original color's alpha.
     *
     * @param color The color on which to apply the overlay.
     * @param elevation The elevation of this color.
     */
    public int compositeOverlay(int color, float elevation) {
        float overlayAlphaPercentage = calculateOverlayAlpha(elevation);
        // Blending onto the opaque color keeps the source alpha out of the mix. The original alpha
        // is put back at the end.
        int opaqueColor = ColorUtils.setAlphaComponent(color, 255);
        int originalColorAlpha = Color.alpha(color);

        int compositeColor =
                ThemeColors.blendWithAlpha(opaqueColor, overlayColor, overlayAlphaPercentage);

        if (overlayAlphaPercentage > 0) {
            if (primaryColor != 0) {
                // The primary tint is added only when some overlay applies. Its alpha is
                // Math.round(5.1) = 5 out of 255, about 2%.
                compositeColor =
                        ThemeColors.blendOverColor(
                                compositeColor,
                                ColorUtils.setAlphaComponent(primaryColor, PRIMARY_OVERLAY_ALPHA));
            }
        }

        return ColorUtils.setAlphaComponent(compositeColor, originalColorAlpha);
    }

    /**
     * Returns a composited surface color with the compositeOverlay applied over the given color if
     * this ElevationOverlay is enabled and the color represents the correct surface color
     * ({@link ElevationOverlay#isSurfaceColor(int)}). Otherwise the original color is returned.
     *
     * @param color A color that may be a surface color to which an overlay must be applied.
     * @param elevation The elevation of this color.
     */
    public int compositeIfEnabled(int color, float elevation) {
        // When disabled, or for any color other than the surface color, the input is returned
        // unchanged.
        if (enabled && isSurfaceColor(color)) {
            return compositeOverlay(color, elevation);
        }

        return color;
    }

    /**
     * Returns a composited surface color with the compositeOverlay applied over the surface color if
     * this ElevationOverlay is enabled, or the {@code surfaceColor}, otherwise.
     *
     * @param elevation The elevation of this color.
     */
    public int compositeSurfaceColor(float elevation) {
        return compositeIfEnabled(surfaceColor, elevation);
    }

    /** Returns whether or not this ElevationOverlay is enabled. */
    public boolean isEnabled() {
        return enabled;
    }
}
