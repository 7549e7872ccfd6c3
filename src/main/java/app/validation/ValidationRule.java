package app.validation;

import android.content.Context;

/**
 * A form rule bound to a control by a controller; validate decides, errorMessageResId gives the
 * message.
 */
public abstract class ValidationRule extends Validator {
    public ValidationRule(Context context) {
        super(context);
    }

    public ValidationRule(Context context, int errorMessageResId) {
        super(context, errorMessageResId);
    }
}
