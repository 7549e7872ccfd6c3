package app.validation;

import android.content.Context;

/**
 * A rule for one field whose check is written where it is bound.
 */
public abstract class FieldValidator extends Validator {
    public FieldValidator(Context context) {
        super(context);
    }

    public FieldValidator(Context context, int errorMessageResId) {
        super(context, errorMessageResId);
    }
}
