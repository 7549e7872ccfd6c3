/*
 * Static attribute helpers for the text appearance code. Beyond the colour and drawable lookups,
 * they resolve a theme-attribute indirection for dimensions, pick between two attribute indices,
 * build a TextAppearance from a style reference, convert a style's text size to pixels, and test
 * the font scale. Every TypedArray these methods obtain themselves is recycled before they return;
 * arrays passed in stay with the caller.
 */
package app.textappearance;

import resources3.ResourceIds;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

/**
 * Attribute lookups that first try to load a resource by id through AppCompatResources, then fall back
 * to the array's own value.
 */
public class TypedArrayResolver {

    // From TypedArray
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            // A resource id of 0 means an inline value such as a literal colour, which only the
            // fallback below can read.
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList result = AppCompatResources.getColorStateList(context, resourceId);
                if (result != null) {
                    return result;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    // From TintTypedArray
    public static ColorStateList getColorStateListCompat(Context context, TintTypedArray wrapper, int index) {
        // Same rule as getColorStateList, applied to a TintTypedArray wrapper.
        if (wrapper.hasValue(index)) {
            int resourceId = wrapper.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList result = AppCompatResources.getColorStateList(context, resourceId);
                if (result != null) {
                    return result;
                }
            }
        }
        return wrapper.getColorStateList(index);
    }

    private static int getComplexUnit(TypedValue typedValue) {
        return typedValue.getComplexUnit();
    }

    // From TypedArray
    public static int getDimensionPixelSize(Context context, TypedArray typedArray, int index, int fallback) {
        TypedValue typedValue = new TypedValue();

        // When the value points at a theme attribute, such as ?attr/size, its data holds that
        // attribute id and is resolved against the context theme. Otherwise the array's own
        // dimension is used.
        if (typedArray.getValue(index, typedValue) && typedValue.type == TypedValue.TYPE_ATTRIBUTE) {
            // Extract the attribute ID
            int attrId = typedValue.data;

            // Create a new TypedArray from the obtained attribute
            int[] attrs = {attrId};
            TypedArray nestedArray = context.getTheme().obtainStyledAttributes(attrs);

            // fallback applies when the theme does not define that attribute.
            int dimension = nestedArray.getDimensionPixelSize(0, fallback);

            nestedArray.recycle();

            return dimension;
        }

        return typedArray.getDimensionPixelSize(index, fallback);
    }

    // From TypedArray
    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {

        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable result = AppCompatResources.getDrawable(context, resourceId);
                if (result != null) {
                    return result;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    static int getOptionalResourceId(TypedArray typedArray, int ifExists, int ifNotExists) {
        // Returns an index, not a value: the first when the array holds a value there, else the
        // second, even if that one is empty too.
        if (typedArray.hasValue(ifExists)) {
            return ifExists;
        }
        else {
            return ifNotExists;
        }
    }

    public static TextAppearance createTextAppearance(Context context, TypedArray typedArray, int resourceIndex) {
        // Returns null when the attribute is absent or is not a resource reference, so callers
        // must handle a missing appearance.
        if (typedArray.hasValue(resourceIndex)) {
            int resourceId = typedArray.getResourceId(resourceIndex, 0);
            if (resourceId != 0) {
                return new TextAppearance(context, resourceId);
            }
        }
        return null;
    }

    public static int getDimensionFromAttr(Context context, int attrId, int defaultValue) {
        // attrId is read as a style holding the text appearance attributes. An id of 0, or a style
        // without a text size, returns defaultValue.
        if (attrId == 0) {
            return defaultValue;
        }

        // Creates a TypedArray with the attributes of the given style
        TypedArray tArr = context.obtainStyledAttributes(attrId, ResourceIds.text_appearance);
        TypedValue typedValue = new TypedValue();

        boolean success = tArr.getValue(ResourceIds.text_appearance_text_size, typedValue);
        tArr.recycle();

        if (!success) {
            return defaultValue;
        }

        // SP values are scaled by density alone, ignoring font scale; for example, 14sp at density
        // 2.0 gives 28 px even at fontScale 1.5. Other units use the standard conversion.
        if (getComplexUnit(typedValue) == TypedValue.COMPLEX_UNIT_SP) {
            return Math.round(TypedValue.complexToFloat(typedValue.data) * context.getResources().getDisplayMetrics().density);
        } else {
            return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
        }
    }

    public static boolean isLargeFontScale(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        // fontScale 1.3 counts as large and 1.29 does not. isExtraLargeFontScale needs 2.0.
        return fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        return fontScale >= 2.0f;
    }
}
