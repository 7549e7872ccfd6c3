package validation;

import android.app.Activity;

import app.support.ResultLevel;
import app.ui.contract.DirtyBindable;
import app.validation.Validator;

/**
 * A validator written where a screen binds it: the screen decides the result level of the
 * control and the message shown in its tooltip.
 */
public abstract class TooltipValidator extends Validator {

    protected final Activity activity;

    public TooltipValidator(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public abstract ResultLevel getResultLevel(DirtyBindable component);

    /**
     * The message for an invalid control, or null while it is valid.
     */
    public abstract String getErrorMessageIfInvalid(String context);

    @Override
    public ResultLevel validate(DirtyBindable view) {
        return getResultLevel(view);
    }
}
