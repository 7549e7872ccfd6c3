package app.textappearance;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import com.google.android.material.resources.MaterialAttributes;

/**
 * Reads theme attributes of a context or view. A missing attribute gives null, or an
 * IllegalArgumentException from the required forms.
 */
public class ThemeBooleanReader {
    public static TypedValue resolveAttribute(Context context, int attr) {
        return MaterialAttributes.resolve(context, attr);
    }

    /**
     * key names the caller in the error message when the theme lacks the attribute.
     */
    public static TypedValue resolveRequiredAttribute(Context context, int attr, String key) {
        TypedValue typedValue = resolveAttribute(context, attr);
        if (typedValue == null) {
            throw new IllegalArgumentException(String.format(
                    "%1$s requires a value for the %2$s attribute to be set in your app theme.",
                    key, context.getResources().getResourceName(attr)));
        }
        return typedValue;
    }

    public static TypedValue resolveViewAttribute(View view, int attr) {
        return resolveRequiredAttribute(view.getContext(), attr, view.getClass().getCanonicalName());
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
